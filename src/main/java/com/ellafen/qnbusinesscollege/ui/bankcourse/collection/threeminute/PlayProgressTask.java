/*
 * Polls the player position on a Timer thread and pushes it to the activity's progress text and
 * seek bar on the UI thread, ending playback once the position reaches the stored length.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.utils.AudioPlayUtil;
import com.ellafen.qnbusinesscollege.widget.AudioPlayerManager;

import java.util.TimerTask;

class PlayProgressTask extends TimerTask {
    final ThreeMinutesDetailAct detailAct;
    final long time;

    PlayProgressTask(ThreeMinutesDetailAct detailAct, long time) {
        this.detailAct = detailAct;
        this.time = time;
    }

    @Override
    public void run() {
        detailAct.runOnUiThread(() -> {
            if (detailAct.tvTimeStart == null) return;
            long time = detailAct.audioPlayerManager.getCurrentPosition();
            // time is the duration captured when the timer started; once it is reached, the UI is
            // pinned to the end, the player is paused at its duration and the timer stops.
            // Otherwise a position of 65000 ms, for example, shows getDate(65) and sets progress
            // 65000.
            if (time >= PlayProgressTask.this.time) {
                detailAct.tvTimeStart.setText(AudioPlayerManager.getDate(PlayProgressTask.this.time / 1000));
                detailAct.seekBar.setProgress(detailAct.seekBar.getMax());
                detailAct.audioPlayerManager.seekTo((int) detailAct.audioPlayerManager.getDuration());
                detailAct.audioPlayerManager.pause();
                detailAct.ivPlay.setImageResource(R.mipmap.icon_i_pause);
                detailAct.stopTimer();
            } else {
                String currentTime = AudioPlayUtil.getDate(time / 1000);
                detailAct.tvTimeStart.setText(currentTime);
                detailAct.seekBar.setProgress((int) time);
            }
        });
    }
}
