/*
 * Static view helpers. One decides whether a click on a given area of an ad counts, using the
 * interaction flags of the item's first material; the other searches a view tree for a given
 * child.
 */
package com.ixtavio.mobad.intertemplate;

import android.view.View;
import android.view.ViewGroup;

import com.ixtavio.mobad.cmn.func.stat.ClickArea;
import com.ixtavio.mobad.model.data.AdItemData;
import com.ixtavio.mobad.model.data.MaterialData;

import unnamed.MiscUtils;

public final class ViewUtils {

	/**
	 * Maps the click area to one of the material's interaction flags and accepts the click when
	 * that flag is non-zero; SHAKE uses the click-button flag. A null item, a null first material
	 * or any other area leaves the result false.
	 */
	public static boolean isValidInteractionClick(AdItemData itemData, ClickArea type) {
		boolean flag = false;

		if (itemData != null) {
			MaterialData materialData = (MaterialData) itemData.getMaterialDataList().get(0);
			if (materialData != null) {
				switch (type) {
				case NON_CLICK_BT:
					flag =  materialData.getNonClickBtInteraction() != 0;
					break;
				case SHAKE:
				case CLICK_BT:
					flag =  materialData.getClickBtInteraction() != 0;
					break;
				case VIDEO:
					flag =  materialData.getVideoInteraction() != 0;
					break;
				case FLOAT_LAYER_CLICK_BT:
					flag =  materialData.getFloatLayerClickBtInteraction() != 0;
					break;
				case FLOAT_LAYER_NON_CLICK_BT:
					flag =  materialData.getFloatLayerNonClickBtInteraction() != 0;
					break;
				}
			}
		}

		MiscUtils.logBoolean("isValidClickWithInteraction result =", "Utils", flag);
		return flag;
	}

	/**
	 * Depth-first search: each group first checks its direct children with indexOfChild, then
	 * recurses into children that are ViewGroups. For parent > A > B, containsView(parent, B)
	 * misses at parent, recurses into A and finds B there. A parent that is not a ViewGroup, or a
	 * view passed as its own child, gives false.
	 */
	public static boolean containsView(View parent, View child) { 
		if (parent == null || child == null) {
			return false;
		}

		ViewGroup parentGroup = null;
		if (parent instanceof ViewGroup) {
			parentGroup = (ViewGroup) parent;
		}

		if (parentGroup == null) {
			return false;
		} else {
			int indexOfChild = parentGroup.indexOfChild(child);
			if(indexOfChild >= 0) {
				return true;
			}
			
			// 递归遍历子对象
			int childCount = parentGroup.getChildCount();
			for (int i = 0; i < childCount; i++) {
				if (parentGroup.getChildAt(i) != null) {
					if (parentGroup.getChildAt(i) instanceof ViewGroup) {
						boolean find = containsView(parentGroup.getChildAt(i), child);
						if (find) {
							return true;
						}
					}
				}
				
			}
		}

		return false;
	}

}
