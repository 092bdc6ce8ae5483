package com.solraro.ys.ran.ui.home.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Shared by the home screen and its tabs: a tab posts here to swap what tab 2 (1 pet, 2 cat) or
 * tab 4 (1 shop, 2 my) shows.
 */
public class HomeModel extends ViewModel {
    /**
     * No initial value, so observers get nothing until a tab posts.
     */
    private final MutableLiveData<Integer> catPetData = new MutableLiveData<>();
    private final MutableLiveData<Integer> keShopLiveData = new MutableLiveData<>();

    /**
     * The live objects are handed out themselves, so any holder may post to them.
     */
    public MutableLiveData<Integer> getCatPetData() {
        return catPetData;
    }

    public MutableLiveData<Integer> getKeShopLiveData() {
        return keShopLiveData;
    }
}
