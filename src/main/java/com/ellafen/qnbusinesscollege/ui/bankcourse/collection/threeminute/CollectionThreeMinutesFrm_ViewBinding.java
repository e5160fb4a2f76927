/*
 * Connects the fragment's refresh layout, recycler and bottom audio player to the views with
 * matching ids in the inflated layout, and clears them again on unbind.
 * Utils.findRequiredViewAsType fails with the quoted field name if a view is missing or has the
 * wrong type. unbind can run only once: a second call throws because target has already been
 * nulled.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.utils.BottomAudioView;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;

public class CollectionThreeMinutesFrm_ViewBinding implements Unbinder {
  private CollectionThreeMinutesFrm target;

  @UiThread
  public CollectionThreeMinutesFrm_ViewBinding(CollectionThreeMinutesFrm target, View source) {
    this.target = target;

    target.pcrl = Utils.findRequiredViewAsType(source, R.id.pcrl, "field 'pcrl'", PtrClassicRefreshLayout.class);
    target.rv_collection_three_minutes = Utils.findRequiredViewAsType(source, R.id.rv_collection_three_minutes, "field 'rv_collection_three_minutes'", RecyclerView.class);
    target.bottomAudioView = Utils.findRequiredViewAsType(source, R.id.bvAudio, "field 'bottomAudioView'", BottomAudioView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionThreeMinutesFrm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pcrl = null;
    target.rv_collection_three_minutes = null;
    target.bottomAudioView = null;
  }
}
