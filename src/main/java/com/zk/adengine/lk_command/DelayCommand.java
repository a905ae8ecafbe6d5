/*
 * Parses a delayed-run command from XML attributes and, when executed, runs its action either at
 * once or after a delay on an Android Handler. parse must succeed before execute, because execute
 * reads the condition and delay-condition expressions that parse builds.
 */
package com.zk.adengine.lk_command;

import android.os.Handler;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_sdk.AdContext;

import org.xmlpull.v1.XmlPullParser;

/**
 * 廣告命令之一-延遲執行.
 */
public final class DelayCommand extends Command{

	/**
	 * 構造延遲執行命令
	 * @param engine  The Engine
	 */
	public DelayCommand(AdContext engine) {
		super(engine);
	}

	@Override
	public final boolean parse(XmlPullParser parser) {
		try {
			name = parser.getAttributeValue(null, "name");
			expressionText = parser.getAttributeValue(null, "expression");
			expression = new Expression(engine, null, expressionText,(float) 0, null, false);
			condition = new Expression(engine, null, parser.getAttributeValue(null, "condition"), 1, null, false);
			String s = parser.getAttributeValue(null, "delay");
			// A missing delay attribute leaves delay as it was, while a non-numeric one makes
			// parseInt throw, so parse returns false.
			if(s != null)
				delay = Integer.parseInt(s);
			delayCondition = new Expression(engine, null, parser.getAttributeValue(null, "delayCondition"), 1, null, false);
			return true;
		} catch (Exception e) { e.printStackTrace();}
		return false;
	}

	@Override
	public final void execute() {
		final Action action = this.action;
		condition.update();
		if(condition.value == 0)
			return;
		// Deferring needs a delay condition equal to 1 and a non-zero delay in milliseconds,
		// otherwise the action runs synchronously. new Handler() binds to the calling thread's
		// Looper.
		if(delayCondition.value == 1  && delay != 0)
			new Handler().postDelayed(action, delay);
		else
			action.run();
	}

	public String name,
	expressionText;
	public Expression expression;
	public Action action;
}
