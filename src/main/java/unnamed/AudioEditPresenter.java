/*
 * Constructor creates an AlternateModel when i is 1 and a DefaultModel otherwise, keeping no
 * reference to either.
 */
package unnamed;

import com.briretra.audiorecord.base.BasePresenter;

public final class AudioEditPresenter extends BasePresenter {
    public AudioEditPresenter(int i) {
        super();
        switch (i) {
            case 1:
                new AlternateModel();
                break;
            default:
                new DefaultModel();
                break;
        }
    }
}
