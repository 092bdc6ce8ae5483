package com.solraro.ys.ran.ui.im;

/**
 * The IM chat with the user in extra USER_ID (long), opened by its route; like ImChatActivity it
 * shows its title bar.
 */
public class ImTencentActivity extends ImChatActivity {
}
