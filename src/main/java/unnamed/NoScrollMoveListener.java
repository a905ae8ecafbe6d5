package unnamed;

/**
 * Listener that NoScrollViewPager.setOnNoScrollMoveLisenter accepts; the pager ignores it and no
 * caller sets one, so it declares no member.
 */
public interface NoScrollMoveListener {
}
