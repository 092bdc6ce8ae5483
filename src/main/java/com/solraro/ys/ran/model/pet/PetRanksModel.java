package com.solraro.ys.ran.model.pet;

/**
 * A server payload; it holds the fields that the screens read.
 */
public class PetRanksModel {
}
