// Stand-in for the GDT ad SDK's RewardVideoAD: not the real SDK. loadAD answers loaded (an ad valid
// for 30 minutes); showAD answers shown, then rewarded and played to the end (unless a test asked
// GDTAdSdk for an early close), then closed, all on the main looper.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.SystemClock;

import com.qq.e.comm.managers.GDTAdSdk;

public class RewardVideoAD {
    private final RewardVideoADListener listener;
    private boolean shown;
    private long expireTimestamp;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        GDTAdSdk.answer(listener::onError, () -> {
            shown = false;
            expireTimestamp = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD() {
        shown = true;
        boolean closedEarly = GDTAdSdk.takeVideoClosedEarly();
        GDTAdSdk.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            if (!closedEarly) {
                listener.onReward();
                listener.onVideoComplete();
            }
            listener.onADClose();
        });
    }
}
