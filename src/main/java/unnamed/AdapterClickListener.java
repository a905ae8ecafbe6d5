/*
 * Click listener bound to one AudioAdapter and a position fixed at construction. Each click calls
 * removeAd with that stored position, even if the list has changed since.
 */
package unnamed;

import android.view.View;

import com.briretra.audiorecord.mvp.ui.adapter.AudioAdapter;

public final class AdapterClickListener implements View.OnClickListener {
    public final AudioAdapter adapter;
    public final int position;

    public AdapterClickListener(AudioAdapter audioAdapter, int i) {
        this.adapter = audioAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.removeAd(this.position);
    }
}
