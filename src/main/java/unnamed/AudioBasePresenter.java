/*
 * Empty abstract subclass of BasePresenter that adds no members of its own.
 */
package unnamed;

import com.briretra.audiorecord.base.BasePresenter;

public abstract class AudioBasePresenter  extends BasePresenter {

}
