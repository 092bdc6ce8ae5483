package com.solraro.ys.ran.model;

/**
 * Today's bonus on the pet page and whether it has been taken.
 */
public class BonusReceiveStatus {
}
