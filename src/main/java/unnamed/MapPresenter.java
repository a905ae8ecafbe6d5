/*
 * Presenter base that subclasses complete by accepting a HashMap of values in updateWith.
 */
package unnamed;

import com.briretra.audiorecord.base.BasePresenter;

import java.util.HashMap;

public abstract class MapPresenter extends BasePresenter {
    public abstract void updateWith(HashMap hashMap);
}
