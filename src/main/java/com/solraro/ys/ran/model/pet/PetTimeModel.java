package com.solraro.ys.ran.model.pet;

import com.solraro.ys.ran.model.CatActModel;

import java.util.List;

/**
 * The ways to reset the kittens' escape time.
 */
public class PetTimeModel {
    private List<CatActModel> methods;

    public List<CatActModel> getMethods() {
        return methods;
    }
}
