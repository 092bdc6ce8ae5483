package com.solraro.ys.ran.ui.home.fragment;

/**
 * The 猫宠 tab's pet view, the stored choice 0 (HomeModel sends 1): the manor.
 */
public class HomePetFragment extends HomeManorFragment {
}
