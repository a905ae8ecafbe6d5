/*
 * Hides or shows its owner depending on whether the product of the owner's alpha, the given scale,
 * the alpha factor and the parent group's effective alpha is zero. A named owner also gets its
 * ".visibility" variable set to "0" or "1".
 */
package com.zk.adengine.lk_view;

public final class VisibilityUpdater implements Runnable
{
	public final float scale;
	public final AdBaseView owner;

	@Override
	public void run()
	{
		if (owner.alpha * scale * owner.alphaFactor * (owner.parentGroup != null ? owner.parentGroup.getEffectiveAlpha() : 1.0F) == 0)
		{
			AdBaseView.applyHidden(owner);
			owner.onHidden();
			if (owner.name != null)
				owner.adContext.setVariable(owner.name + ".visibility", "0");
		}
		else
		{
			AdBaseView.applyVisible(owner);
			owner.onVisible();
			if (owner.name != null)
				owner.adContext.setVariable(owner.name + ".visibility", "1");
		}
	}

	public VisibilityUpdater(AdBaseView view, float f)
	{
		owner = view;
		scale = f;
	}

}
