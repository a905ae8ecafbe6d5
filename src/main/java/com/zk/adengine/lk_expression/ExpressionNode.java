/*
 * Turns expression text into a string value that recomputes itself: a literal, a variable
 * reference, an ifelse choice, a truncated numeric result, or a concatenation of child nodes.
 * Child nodes report through a ListenerAdapter of kind 0 that calls refresh on this node.
 * Condition expressions call onRefresh and variable changes call onChanged, so an update climbs
 * the tree to the root. Each refresh stores the new value and hands it to the callback.
 */
package com.zk.adengine.lk_expression;

import com.zk.adengine.lk_sdk.AdContext;
import com.zk.adengine.lk_variable.ValueListener;

import java.util.ArrayList;

import unnamed.CommonUtils2;
import unnamed.MiscUtils3;

/**
 * 表達式節點
 * </br>是一個利用表達式的連接或分支抽象節點。
 * 添加表達式樹時的基本單位
 */
public final class ExpressionNode implements ValueListener, ExpressionListener {
	@Override
	public void onChanged( final String value,final float f) {
		refresh();
	}
	@Override
	public final void onRefresh(){
		refresh();
	}
	public final String getValue(){
		return value == null ? "" : value;
	}
	/**
	 * 構造表達式樹的節點
	 * @param engine 廣告引擎
	 * @param expr 表達式值
	 * @param callback 表達式返回回調
	 */
	public ExpressionNode(final AdContext engine, final String expr, final ExpressionValueCallback callback){
		// Created first so that child nodes built below can point back to this node; expr must be
		// non-null because isEmpty is called on it.
		listener = new ListenerAdapter(this,0);
		this.engine = engine;
		expression = expr;
		this.callback = callback;
		if(expr.isEmpty())
			value =  "";
		else{
			final char c = expr.charAt(0);
			// Checks run in order: the ifelse prefix, then any '+', then a leading quote, then a
			// leading '#' or '@', then a '#' elsewhere. So "'a'+#b" becomes a concatenation, and a
			// '+' inside an ifelse branch is handled by that branch's own node.
			if(expr.startsWith("ifelse")){
				int i;
				final String name = expr.substring(0, i = expr.indexOf('(')),
						par = expr.substring(i+1, expr.length() - 1);
				final ArrayList<String> pars = Expression.splitParams(par);
				if(name.equals("ifelse"))
				{
					type = 2;
					ifConditions = new ArrayList<Expression>();
					ifBranches = new ArrayList<Object>();
					// Parameters are read as condition/branch pairs, so for
					// "ifelse(#a>1,'x',#b,'y','z')" the loop takes (#a>1,'x') and (#b,'y'). One
					// more branch is then appended after the loop, and refresh uses it as the
					// fallback.
					for(int j = 0,size = pars.size() - 1; j < size; j +=2)
					{
						ifConditions.add(new Expression(engine,null, pars.get(j),(float) 0,this,false));
						final String so;
						// A branch containing a quote is kept as a literal with its first and last
						// characters dropped.
						if((so = pars.get(j + 1)).contains("'")) {
							final String s3 = so.substring(1, so.length() - 1);
							ifBranches.add(s3);
						}else
							ifBranches.add(new ExpressionNode(engine, so, listener));
					}

					final String fl;
					if((fl = (String)MiscUtils3.fromEndList(pars, 1)).contains("'")){
						final String s3 = fl.substring(1, fl.length() - 1);
						ifBranches.add(s3);
					}else
						ifBranches.add(new ExpressionNode(engine, fl, listener));
				}
			}else if(expr.contains("+")){
				type = 4;
				// Spaces are removed and '+' is turned into '~' before splitting, so a '~' already
				// in the text also separates parts.
				final String s1 = expr.replace(" ", "");
				final String f = s1.replace("+", "~");
				final ArrayList<ExpressionNode> pa = new ArrayList<ExpressionNode>();
				final String[] pars = f.split("~");
				for(int j = 0; j < pars.length; j++){
					final ExpressionNode expressionObject = new ExpressionNode(engine, pars[j], listener);
					pa.add(expressionObject);
				}
				parts = pa;
			}else if(c == '\''){
				type = 1;
				value = CommonUtils2.substringDropEnd(1, 1, expr);
			}else if(c == '#' || c == '@'){
				type = 0;
				// The prefix is dropped, so "#score" both listens to and reads the variable score.
				engine.addVariableListener(expression = expr.substring(1), this);
			}else if(expr.contains("#")){
				type = 3;
				// Used when '#' appears after the first character, as in "10-#a"; refresh shows
				// the result truncated to an int.
				numericExpression = new Expression(engine, null, expr, (float) 0, this,false);
			}else{
				type = 1;
				value = expr;
			}
		}
		dirty = true;
		refresh();
	}

	public final void refresh()
	{
		// dirty is set true in the constructor and never changed, so every call recomputes.
		if (dirty) {
			switch(type) {
			case 0:
				value = engine.variables.getVariableValue(expression);
				break;
			case 2:
				final ArrayList<Expression> conditions = ifConditions;
				final ArrayList<Object> branches = ifBranches;
				// 沒有條件成立時使用最後一個(else)分支
				final Object fallback = branches.get(branches.size() - 1);
				value = fallback instanceof String ? (String)fallback : ((ExpressionNode)fallback).getValue();
				// The first condition with a non-zero value picks the branch at the same index,
				// and that branch's literal or node value replaces the fallback.
				for(int j = 0,size = conditions.size(); j < size; j++)
					if(conditions.get(j).value != 0){
						final Object branch = branches.get(j);
						if (branch instanceof String)
							value = (String)branch;
						else
							value = ((ExpressionNode)branch).getValue();
						break;
					}
				break;
			case 4:{
				value = "";
				for(final ExpressionNode part : parts)
					value += part.getValue();
				break;
			}
			case 3:{
				// The cast truncates toward zero: 3.7 gives "3" and -2.5 gives "-2".
				value = (int)numericExpression.value+"";
				break;
			}
			case 1:
				break;
			}
			// Keeps null away from getValue callers and from the callback.
			if(value == null)
				value = "";
			final ExpressionValueCallback callback = this.callback;
			if(callback != null)
				callback.onValueChanged(value);
		
		}
	}
	public final boolean dirty;
	
	/**
	 * 廣告引擎
	 */
	public final AdContext engine;

	/**
	 * 表達式值
	 */
	public String expression;

	/**
	 * 已經連接好的表達式字串
	 */
	public String value;


	/**
	 * 表達類型
	 */
	public int type;

	/**
	 * ifelse從句
	 */
	public ArrayList<Expression> ifConditions;

	/**
	 * ifelse分支
	 */
	public ArrayList<Object> ifBranches;

	/**
	 * 數式表達式
	 * **/
	public Expression numericExpression;
	public ArrayList<ExpressionNode> parts;
	public final ExpressionValueCallback callback;
	public final ListenerAdapter listener;
}
