/*
 * Receives the new string value each time an expression node refreshes.
 */
package com.zk.adengine.lk_expression;

/** 
 * 表達式返回調用接口 
 */ 
public interface ExpressionValueCallback   
{
	   public abstract void onValueChanged(String s);
}
