/*
 * Parses a sound command, and on execute either sets a picture view's sound level, or loads a
 * source into that view's player label and plays it, or asks the engine to play the named sound
 * with the play and reset flags. The view and the sound are both found by the name attribute.
 */
package com.zk.adengine.lk_command;

import android.text.TextUtils;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_sdk.AdContext;
import com.zk.adengine.lk_view.LabelView;
import com.zk.adengine.lk_view.PictureView;

import org.xmlpull.v1.XmlPullParser;

/**
 * 廣告命令之一-聲音命令.
 */
public final class SoundCommand extends Command{

	/**
	 * 構造聲音命令.
	 * @param engine ad engine
	 */
	public SoundCommand(final AdContext engine) {
		super(engine);
	}

	@Override
	public final boolean parse(final XmlPullParser parser) {
		try	{
			name = parser.getAttributeValue(null, "name");
			source = parser.getAttributeValue(null, "src");
			playExpression = new Expression(engine,"play",parser.getAttributeValue(null, "play"),-1,null,false);
			soundExpression = new Expression(engine,"sound",parser.getAttributeValue(null, "sound"),-1,null,false);
			resetExpression = new Expression(engine,"reset",parser.getAttributeValue(null, "reset"),1,null,false);
			parseCommon(parser);
			return true;
		} catch (Exception e) {e.printStackTrace();}
		return false;
	}

	@Override
	public final void execute() {
		float r = -1;
		// A sound value other than -1 takes priority: it goes to the view as its sound setting and
		// nothing is played. -1 is the same value passed when soundExpression is built in parse.
		if ((r = soundExpression.value) != -1) {
			final String viewName = name;
			final PictureView pv = (PictureView)engine.views.get(viewName);
			if(pv != null)
				pv.setSound(r);
			return;
		}
		if ((source != null)) {
			final String path = engine.contentPath + source,
			tagText = tag,
			viewName = name;
			final int modeValue = mode;
			// Without a text node the label gets empty text.
			final String text = textNode != null ? textNode.getValue() : "",flag = tagFlag;
			final PictureView pv = (PictureView)engine.views.get(viewName);
			if(pv != null) {
				final LabelView label = pv.player;
				label.mode = modeValue;
				label.tag = tagText;
				label.setText(text);
				// Tagging is on only when the tag is non-empty and tagFlag is exactly "1".
				label.tagEnabled = !TextUtils.isEmpty(label.tag) && "1".equals(flag);
				label.load(path);
			}
			// With a source, playback is always requested, whatever the play expression holds.
			engine.playSound(name, true, resetExpression.value == 1);
			return;
		}
		engine.playSound(name, playExpression.value == 1, resetExpression.value == 1);
	}

	public String name, source; 
	public Expression playExpression, soundExpression, resetExpression;
}
