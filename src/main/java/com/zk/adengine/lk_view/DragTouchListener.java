/*
 * Lets a view be dragged. onDragStart stores the view's position and the touch point on the owner,
 * and each onDrag moves the view by the finger's offset from that point, clamped to the owner's
 * drag limits when dragBounded is set.
 */
package com.zk.adengine.lk_view;

import com.zk.adengine.lk_sdk.interfaces.AdViewListener;

public final class DragTouchListener implements AdViewListener
{
	public final AdBaseView owner;

	@Override
	public boolean consumesTouch()
	{
		return false;
	}

	@Override
	public void onPress()
	{
	}

	@Override
	public void onRelease()
	{
	}

	@Override
	public void onCancel()
	{
	}

	@Override
	public void onLongPress()
	{
	}

	@Override
	public void onDragStart(float x, float y)
	{
		owner.dragStartX = owner.posX;
		owner.dragStartY = owner.posY;

		owner.touchStartX = x;
		owner.touchStartY = y;
	}

	@Override
	public void onDrag(float x, float y)
	{
		// For example, a view at 100 with the touch starting at 30 and the finger now at 45 gives
		// 100 + 45 - 30 = 115.
		float currentX = owner.dragStartX + x - owner.touchStartX;
		float currentY = owner.dragStartY + y - owner.touchStartY;

		if (owner.dragBounded)
		{

			// Each axis is clamped on its own, so the view can still slide along an edge.
			if (currentX < owner.minDragX)
				currentX = owner.minDragX;
			if (currentX > owner.maxDragX)
				currentX = owner.maxDragX;

			if (currentY < owner.minDragY)
				currentY = owner.minDragY;
			if (currentY > owner.maxDragY)
				currentY = owner.maxDragY;

		}

		owner.moveTo(currentX, currentY);
	}

	@Override
	public boolean hitTest(float x, float y)
	{
		// Strict comparisons mean a point exactly on an edge does not hit.
		return x > owner.getTranslationX() && x < owner.getTranslationX() + owner.widthExpr.value
				&& y > owner.getTranslationY() && y < owner.getTranslationY() + owner.heightExpr.value;
	}

	public DragTouchListener(AdBaseView view)
	{
		owner = view;
	}

}
