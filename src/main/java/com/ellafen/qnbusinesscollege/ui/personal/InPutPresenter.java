/*
 * Sends the edited profile fields to the server's user-info update. On a response it tells the
 * view the update succeeded, then refreshes the cached user info.
 */
package com.ellafen.qnbusinesscollege.ui.personal;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.utils.UserUtils;

import java.util.HashMap;

import retrofit2.Call;

public class InPutPresenter extends LifePresenter<InPutView>{

    public void updateInfo(HashMap map) {
        Api.getInstanceService().updateUserInfo(map).enqueue(new BaseCallback<DataResponse<String>>() {

            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                getView().updateOk();
                // This runs after updateOk, so the screen may already be finishing when the
                // refresh starts.
                UserUtils.getInstance().updateUserInfo();
            }
        });
    }
}
