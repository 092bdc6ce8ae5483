package com.solraro.ys.ran.model;

/**
 * A recommended reward (悬赏): the fields the reward rows read, as TopRewardEntity holds them.
 */
public class RewardAllEntity extends TopRewardEntity {
}
