/*
 * Holds one integer in a LiveData that the collection screen and its tab fragments share as a tab
 * position; setLiveData uses setValue, so it must be called on the main thread.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class PassDataViewModel extends AndroidViewModel {

    public MutableLiveData<Integer> liveData = new MutableLiveData<>();

    public PassDataViewModel(@NonNull Application application) {
        super(application);
    }

    public void setLiveData(int value) {
        liveData.setValue(value);
    }
}
