/*
 * Applies one fixed function, chosen by the case value given at construction, to an array of
 * floats. Cases 0 to 21 return a Float, and the comparisons and the logical not return 1 or 0.
 */
package com.zk.adengine.lk_expression;

import com.zk.adengine.lk_sdk.AdContext;
import com.zk.adengine.lk_sdk.interfaces.Evaluator;

import java.util.Random;

import org.xmlpull.v1.XmlPullParser;

import unnamed.CommonUtils3;

/**
 * 命令运算表达式评估器
 */
public final class FunctionEvaluator implements Evaluator 
{
	private final int caseValue;

	public FunctionEvaluator(final AdContext engine) {
		// 22 matches no numeric case, so evaluate takes the default branch, which expects an
		// XmlPullParser and returns null.
		caseValue = 22;
	}

	public FunctionEvaluator(int f) {
		caseValue = f;
	}

	/**
	 * 輸入值，經過表達式評估器的評估後返回一個計算結果值。
	 */
	@Override
	public final Object evaluate(final Object object){
		switch(caseValue){
		case 0: {
			final float[] v = (float[])object;
			return Math.min(v[0] , v[1]);
		}
		case 1:
		{
			final float[] v = (float[]) object;
			return Math.max(v[0] , v[1]);
		}
		case 2: return (float)Math.round(((float[])object)[0]);
		// Truncates toward zero: 2.9 gives 2.0 and -2.9 gives -2.0.
		case 3: return (int)((float[])object)[0]*1.0F;
		case 4: {
			float[] v = (float[]) object;
			final String x = CommonUtils3.appendIntToBuilder(new StringBuilder(), "",(int) v[0]);
			// Takes the character v[1] places from the end of the text built from (int) v[0] and
			// turns that digit character into its number.
			return (x.charAt(x.length() - (int)v[1]) - '0')*1.0F;
		}
		case 5:
		{
			float[] v = (float[])object;
			// The input is not read; a new Random gives a value in [0, 1) on each call.
			Random randomObject = new Random();
			return randomObject.nextFloat();
		}
		case 6:
			return (float)Math.sqrt(((float[])object)[0]);
		// Angles are in radians, as Math expects.
		case 7: return (float)Math.sin(((float[])object)[0]);
		case 8: return (float)Math.cos(((float[])object)[0]);
		case 9: return (float)Math.tan(((float[])object)[0]);
		// Logical not: 0 gives 1 and any other value gives 0.
		case 10: return (Object)( ((float[])object)[0] != 0 ? 0F : 1F);
		case 11: return (float)Math.asin(((float[])object)[0]);
		case 12: return (float)Math.acos(((float[])object)[0]);
		case 13: return (float)Math.atan(((float[])object)[0]);
		case 14: return (float)Math.abs(((float[])object)[0]);
		case 15:
		{
			final float[] v = (float[])object;
			return (Object)(v[0] == v[1] ? 1F:0F);
		}
		case 16:
		{
			final float[] v = (float[])object;
            return (Object)(v[0] != v[1] ? 1F:0F);
        }
		case 17:
		{
			final float[] v = (float[])object;
			return (Object)(v[0] >= v[1] ? 1F:0F);
		}
		case 18:
		{
			final float[] v = (float[])object;
			return (Object)(v[0] > v[1] ? 1F:0F);
		}
		case 19:
		{
			final float[] v = (float[])object;
			return (Object)(v[0] <=v[1] ? 1F:0F);
		}
		case 20:
		{
			final float[] v = (float[])object;
			return (Object)(v[0] < v[1] ? 1F: 0F);
		}
		case 21: {
			final float[] v = (float[])object;
			// Pairs of (condition, value) are followed by a default, and only a condition above 0
			// counts. For [0,5,2,7,9] the first pair fails and 7 is returned; for [0,5,-1,7,9] no
			// pair passes and 9 is returned.
			for (int i = 0, size = v.length - 1; i < size; i+=2) {
				if (v[i] > 0)
					return v[i + 1];
			}
			return v[v.length - 1];
		}
		default:
			final XmlPullParser parser = (XmlPullParser)object;
			parser.getAttributeValue(null, "class");
			parser.getAttributeValue(null, "params");
		}
		return null;
	}
}
