package com.zk.adengine.lk_sdk;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.heytap.mspsdk.proxy.ProxyHelper;
import com.zk.adengine.lk_command.ButtonCommand;
import com.zk.adengine.lk_command.TriggerCommand;
import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_expression.ExpressionNode;
import com.zk.adengine.lk_expression.ListenerAdapter;
import com.zk.adengine.lk_sdk.interfaces.Evaluator;
import com.zk.adengine.lk_unlock.SliderController;
import com.zk.adengine.lk_variable.Variable;
import com.zk.adengine.lk_view.AdImageView;
import com.zk.adengine.lk_view.AnimationView;
import com.zk.adengine.lk_view.FrameTask;
import com.zk.adengine.lk_view.GroupNode;
import com.zk.adengine.lk_view.InteractiveView;
import com.zk.adengine.lk_view.LabelView;
import com.zk.adengine.lk_view.NumberView;
import com.zk.adengine.lk_view.PictureView;
import com.zk.adengine.lk_view.TextNode;
import com.zk.adengine.lk_view.VideoListener;

import valtetra.opensdk.VideoEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.CommonUtils3;
import unnamed.TaskHandler;
import unnamed.VarArray;

/**
 * Parses one kind of scene element, chosen by nodeType. Every parser returns null and leaves its
 * result in adContext.
 */
public final class XmlNodeParser implements Evaluator {
    public final int nodeType;
    public final AdContext adContext;

    public XmlNodeParser(AdContext adContext, int nodeType) {
        this.nodeType = nodeType;
        this.adContext = adContext;
    }

    @Override
    public final Object evaluate(Object arg1) {
        // 0 VarArray, 1 Group, 2 image, 3 interactive, 4 number, 5 text, 6 Button, 7 Slider, 8
        // VariableBinders, 9 video, 10 ParticleView, 11 and 12 AdContext.parseElement, 13 Var. Any
        // other value, negatives included, parses ExternalCommands.
        switch (this.nodeType) {
            case 0:
                return parseVarArray((XmlPullParser) arg1);
            case 1:
                return parseGroup((XmlPullParser) arg1);
            case 2:
                return parseImage((XmlPullParser) arg1);
            case 3:
                return parseInteractive((XmlPullParser) arg1);
            case 4:
                return parseNumber((XmlPullParser) arg1);
            case 5:
                return parseText((XmlPullParser) arg1);
            case 6:
                return parseButton((XmlPullParser) arg1);
            case 7:
                return parseSlider((XmlPullParser) arg1);
            case 8:
                return parseVariableBinders((XmlPullParser) arg1);
            case 9:
                return parseVideo((XmlPullParser) arg1);
            case 10:
                return parseParticleView((XmlPullParser) arg1);
            case 11:
                AdContext.parseElement(this.adContext, (XmlPullParser) arg1);
                return null;
            case 12:
                AdContext.parseElement(this.adContext, (XmlPullParser) arg1);
                return null;
            case 13:
                return parseVariable((XmlPullParser) arg1);
            default:
                return parseExternalCommands((XmlPullParser) arg1);
        }
    }

    // <VarArray> 变量数组
    public final Object parseVarArray(XmlPullParser xmlPullParser) {
        AdContext adContext = this.adContext;
        ProxyHelper variables = adContext.variables;
        VarArray varArray = new VarArray(0);
        varArray.owner = adContext;
        ArrayList arrayVariables = new ArrayList<>();
        varArray.variables = arrayVariables;
        ArrayList indexValues = new ArrayList<>();
        ArrayList itemValues = new ArrayList<>();
        varArray.values = itemValues;
        ArrayList itemExpressions = new ArrayList<>();
        varArray.expressions = itemExpressions;
        varArray.indexExpressions = new ArrayList<>();
        varArray.valueType = xmlPullParser.getAttributeValue(null, "type");
        try {
            // XmlPullParser events are 1 END_DOCUMENT, 2 START_TAG and 3 END_TAG. Text and other
            // events are skipped.
            for (int next = xmlPullParser.next(); next != 1; next = xmlPullParser.next()) {
                if (next != 2) {
                    // Index expressions are built only at </VarArray>, after every Var and Item
                    // has been read. If the document ends or an exception comes first,
                    // indexExpressions stays empty.
                    if (next == 3 && xmlPullParser.getName().equals("VarArray")) {
                        for (int i = 0; i < arrayVariables.size(); i++) {
                            // indexValues is filled in step with arrayVariables, so position i
                            // pairs a variable with its index attribute.
                            Variable variable = (Variable) arrayVariables.get(i);
                            ((ArrayList) varArray.indexExpressions).add(new Expression((AdContext) varArray.owner,
                                    variable.name + ".index", (String) indexValues.get(i), 0.0f, varArray, false));
                        }
                        return null;
                    }
                } else if (xmlPullParser.getName().equals("Var")) {
                    String attributeValue = xmlPullParser.getAttributeValue(null, "name");
                    // An existing variable of that name is reused. Only when none comes back is a
                    // new one created and passed to variables.d.
                    Variable variable = variables.getVariable(attributeValue);
                    if (variable == null) {
                        variable = new Variable(adContext, attributeValue);
                        variables.addVariable(variable);
                    }
                    // The array's type attribute overwrites the variable's type, even when it is
                    // null.
                    variable.type = (String) varArray.valueType;
                    arrayVariables.add(variable);
                    indexValues.add(xmlPullParser.getAttributeValue(null, "index"));
                } else if (xmlPullParser.getName().equals("Item")) {
                    String attributeValue = xmlPullParser.getAttributeValue(null, "value");
                    // The value attribute must be present. A null throws here, and the catch below
                    // drops the rest of the array.
                    if (attributeValue.contains("@")) {
                        ExpressionNode expressionNode = new ExpressionNode(adContext, attributeValue, varArray);
                        itemValues.add(expressionNode.getValue());
                        itemExpressions.add(expressionNode);
                    } else {
                        itemValues.add(attributeValue);
                        // A null entry marks a literal and keeps itemExpressions aligned with
                        // itemValues by position.
                        itemExpressions.add(null);
                    }
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * An element is added only when its parse returns true, and a named one is also registered in
     * namedElements. Visual elements go to rootView.
     */
    public final Object parseGroup(XmlPullParser xmlPullParser) {
        GroupNode groupNode = new GroupNode(this.adContext);
        if (groupNode.parse(xmlPullParser, "Group")) {
            this.adContext.rootView.addElement(groupNode);
            if (groupNode.name != null) {
                this.adContext.namedElements.put(groupNode.name, groupNode);
            }
        }
        return null;
    }

    public final Object parseImage(XmlPullParser xmlPullParser) {
        AdImageView adImageView = new AdImageView(this.adContext);
        if (adImageView.parseImage(xmlPullParser)) {
            this.adContext.rootView.addElement(adImageView);
            if (adImageView.getName() != null) {
                this.adContext.namedElements.put(adImageView.getName(), adImageView);
            }
        }
        return null;
    }

    public final Object parseInteractive(XmlPullParser xmlPullParser) {
        InteractiveView interactiveView = new InteractiveView(this.adContext);
        if (interactiveView.loadAttributes(xmlPullParser)) {
            this.adContext.rootView.addElement(interactiveView);
            if (interactiveView.getName() != null) {
                this.adContext.namedElements.put(interactiveView.getName(), interactiveView);
            }
        }
        return null;
    }

    public final Object parseNumber(XmlPullParser xmlPullParser) {
        NumberView numberView = new NumberView(this.adContext);
        if (numberView.parseXml(xmlPullParser)) {
            this.adContext.rootView.addElement(numberView);
            if (numberView.getName() != null) {
                this.adContext.namedElements.put(numberView.getName(), numberView);
            }
        }
        return null;
    }

    public final Object parseText(XmlPullParser xmlPullParser) {
        TextNode textNode = new TextNode(this.adContext);
        if (textNode.parse(xmlPullParser)) {
            this.adContext.rootView.addElement(textNode);
            if (textNode.getName() != null) {
                this.adContext.namedElements.put(textNode.getName(), textNode);
            }
        }
        return null;
    }

    // 按钮
    public final Object parseButton(XmlPullParser xmlPullParser) {
        // Buttons and sliders go into components, not rootView.
        ButtonCommand buttonCommand = new ButtonCommand(this.adContext);
        if (buttonCommand.parse(xmlPullParser, "Button")) {
            this.adContext.components.add(buttonCommand);
            if (buttonCommand.name != null) {
                this.adContext.namedElements.put(buttonCommand.name, buttonCommand);
            }
        }
        return null;
    }

    public final Object parseSlider(XmlPullParser xmlPullParser) {
        SliderController sliderController = new SliderController(this.adContext);
        if (sliderController.parse(xmlPullParser, "Slider")) {
            this.adContext.components.add(sliderController);
            if (sliderController.name != null) {
                this.adContext.namedElements.put(sliderController.name, sliderController);
            }
        }
        return null;
    }

    // <VariableBinders>
    public final Object parseVariableBinders(XmlPullParser xmlPullParser) {
        // Reads up to </VariableBinders> or the end of the document. Tags other than the two
        // binders are skipped, and this method keeps neither binder.
        AdContext adContext = this.adContext;
        try {
            while (true) {
                int next = xmlPullParser.next();
                if (next != 1) {
                    if (next != 2) {
                        if (next == 3 && xmlPullParser.getName().equals("VariableBinders")) {
                            return null;
                        }
                    } else if (xmlPullParser.getName().equals("ContentProviderBinder")) {
                        ListenerAdapter listenerAdapter = new ListenerAdapter();
                        listenerAdapter.target = adContext;
                        listenerAdapter.parseContentBinder(xmlPullParser, "ContentProviderBinder");
                    } else if (xmlPullParser.getName().equals("SensorBinder")) {
                        ProxyHelper sensorBinder = new ProxyHelper();
                        sensorBinder.context = adContext;
                        sensorBinder.store = new String[4];
                        sensorBinder.parseVariables(xmlPullParser);
                    }
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 视频解析
    public final Object parseVideo(XmlPullParser xmlPullParser) {
        // Wraps the LabelView that plays the video in a PictureView container, whose translation
        // takes x and y. Only the current tag's attributes are read, and the parser is never
        // advanced.
        Context context = this.adContext.context;
        PictureView pictureView = new PictureView(context);
        pictureView.host = this.adContext;
        VideoEventListener eventListener = new VideoEventListener(pictureView);
        LabelView labelView = new LabelView(context);
        labelView.volume = 0.0f;
        labelView.prepared = false;
        labelView.reportEnabled = false;
        labelView.sceneType = -1;
        labelView.completed = false;
        labelView.requestAudioFocus = false;
        labelView.taskHandler = new TaskHandler(labelView, Looper.getMainLooper(), 12);
        labelView.videoListener = new VideoListener(labelView);
        labelView.adContext = this.adContext;
        labelView.setSurfaceTextureListener(labelView);
        labelView.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        AudioManager audioManager = labelView.audioManager;
        // musicWasActive records whether music was playing when the view was built. It is left
        // unset without an AudioManager.
        if (audioManager != null) {
            labelView.musicWasActive = audioManager.isMusicActive();
        }
        labelView.eventListener = eventListener;
        pictureView.player = labelView;
        pictureView.addView(labelView);
        // labelView2 is the same LabelView as labelView, reached through the container.
        LabelView labelView2 = pictureView.player;
        AdContext adContext = labelView2.adContext;
        labelView2.name = xmlPullParser.getAttributeValue(null, "name");
        labelView2.xExpression = new Expression(labelView2.adContext, "x", xmlPullParser.getAttributeValue(null, "x"), 0.0f, labelView2, true);
        labelView2.yExpression = new Expression(labelView2.adContext, "y", xmlPullParser.getAttributeValue(null, "y"), 0.0f, labelView2, true);
        // "w" and "h" take precedence over "width" and "height".
        String attributeValue = xmlPullParser.getAttributeValue(null, "w");
        if (attributeValue == null) {
            attributeValue = xmlPullParser.getAttributeValue(null, "width");
        }
        String str = attributeValue;
        // Sorting the screen sides gives the same defaults in portrait and landscape. Width
        // defaults to the shorter side; height is shorter × 16/9 with fixedAspectRatio, else the
        // longer side. A 1080×2400 screen gives 1080 wide and 1920 or 2400 high.
        float min = AdContext.screenWidth;
        float max = AdContext.screenHeight;
        if (min > max) {
            float swap = min;
            min = max;
            max = swap;
        }
        float defaultHeight = adContext.fixedAspectRatio ? (min * 16.0f) / 9.0f : max;
        labelView2.widthExpression = new Expression(labelView2.adContext, "width", str, min, null, true);
        String attributeValue2 = xmlPullParser.getAttributeValue(null, "h");
        if (attributeValue2 == null) {
            attributeValue2 = xmlPullParser.getAttributeValue(null, "height");
        }
        labelView2.heightExpression = new Expression(labelView2.adContext, "height", attributeValue2, defaultHeight, null, true);
        // With no play attribute the video autoplays. Any value other than "true", case ignored,
        // turns autoplay off.
        String attributeValue3 = xmlPullParser.getAttributeValue(null, "play");
        if (attributeValue3 != null) {
            labelView2.autoPlay = Boolean.parseBoolean(attributeValue3);
        } else {
            labelView2.autoPlay = true;
        }
        String attributeValue4 = xmlPullParser.getAttributeValue(null, "looping");
        if (attributeValue4 != null) {
            labelView2.looping = Boolean.parseBoolean(attributeValue4);
        }
        // Any count attribute forces looping off, overriding the looping attribute read above.
        if (xmlPullParser.getAttributeValue(null, "count") != null) {
            labelView2.looping = false;
        }
        // An unparsable sound becomes 0. A missing one stays at the initial volume of 0.
        String attributeValue5 = xmlPullParser.getAttributeValue(null, "sound");
        if (attributeValue5 != null) {
            try {
                labelView2.volume = Float.parseFloat(attributeValue5);
            } catch (Exception unused) {
                labelView2.volume = 0.0f;
            }
        }
        // The volume is handed to variables.f as text, keyed from the view name and ".sound".
        adContext.variables.setValueOnUiThread(CommonUtils3.appendStringsToBuilder(new StringBuilder(), labelView2.name, ".sound"), labelView2.volume + "");
        String attributeValue6 = xmlPullParser.getAttributeValue(null, "living");
        if (attributeValue6 != null) {
            labelView2.living = Boolean.parseBoolean(attributeValue6);
        }
        String attributeValue7 = xmlPullParser.getAttributeValue(null, "src");
        if (attributeValue7 == null) {
            labelView2.source = "";
        } else {
            // Non-living sources are prefixed with resourcePath. Living ones are used as given.
            if (!labelView2.living) {
                attributeValue7 = CommonUtils3.appendStringsToBuilder(new StringBuilder(), adContext.resourcePath, attributeValue7);
            }
            labelView2.source = attributeValue7;
        }
        labelView2.scaleType = xmlPullParser.getAttributeValue(null, "scaleType");
        if (labelView2.scaleType == null) {
            labelView2.scaleType = "fill";
        }
        String attributeValue8 = xmlPullParser.getAttributeValue(null, "visibility");
        labelView2.visibilityExpression = new Expression(labelView2.adContext, "visibility", attributeValue8, 1.0f, null, false);
        String attributeValue9 = xmlPullParser.getAttributeValue(null, "defaultBitmap");
        // The parent is the PictureView because of the addView above, so defaultBitmap is also
        // resolved against resourcePath.
        if (attributeValue9 != null) {
            PictureView pictureView2 = (PictureView) labelView2.getParent();
            pictureView2.path = CommonUtils3.appendStringsToBuilder(new StringBuilder(), pictureView2.host.resourcePath, attributeValue9);
        }
        String attributeValue10 = xmlPullParser.getAttributeValue(null, "audioFocus");
        if (attributeValue10 != null) {
            labelView2.requestAudioFocus = Boolean.parseBoolean(attributeValue10);
        }
        labelView2.scene = xmlPullParser.getAttributeValue(null, "scene");
        String attributeValue11 = xmlPullParser.getAttributeValue(null, "report");
        // Reporting requires both a non-empty scene and report equal to exactly "1".
        if (!TextUtils.isEmpty(labelView2.scene) && "1".equals(attributeValue11)) {
            labelView2.reportEnabled = true;
        } else {
            labelView2.reportEnabled = false;
        }
        // A non-numeric scenetype throws, which leaves sceneType at -1 and skips the extend
        // expression.
        try {
            String attributeValue12 = xmlPullParser.getAttributeValue(null, "scenetype");
            if (attributeValue12 != null) {
                labelView2.sceneType = Integer.parseInt(attributeValue12);
            }
            String attributeValue13 = xmlPullParser.getAttributeValue(null, "extend");
            if (attributeValue13 != null) {
                new ExpressionNode(adContext, attributeValue13, new ListenerAdapter(labelView2, 3));
            }
        } catch (Throwable unused2) {
        }
        ((ViewGroup) labelView2.getParent()).setTranslationX(labelView2.xExpression.value);
        ((ViewGroup) labelView2.getParent()).setTranslationY(labelView2.yExpression.value);
        // Videos are added through addVideoView, not addElement. A named one is also kept in
        // videoViews.
        this.adContext.rootView.addVideoView(pictureView);
        if (pictureView.getName() != null) {
            this.adContext.videoViews.put(pictureView.getName(), pictureView);
            this.adContext.namedElements.put(pictureView.getName(), pictureView);
        }
        return null;
    }

    public final Object parseParticleView(XmlPullParser xmlPullParser) {
        AdContext adContext = this.adContext;
        AnimationView animationView = new AnimationView(adContext.context);
        animationView.started = false;
        animationView.released = false;
        animationView.adContext = adContext;
        animationView.referenceWidth = AdContext.screenWidth;
        animationView.particles = Collections.synchronizedList(new ArrayList());
        animationView.pathPoints = new ArrayList();
        ProxyHelper particlePainter = new ProxyHelper();
        particlePainter.context = new Random();
        particlePainter.store = new Paint();
        ((Paint) particlePainter.store).setAntiAlias(true);
        ((Paint) particlePainter.store).setDither(true);
        ((Paint) particlePainter.store).setStyle(Paint.Style.FILL);
        ((Paint) particlePainter.store).setMaskFilter(new BlurMaskFilter(5.0f, BlurMaskFilter.Blur.SOLID));
        animationView.particlePainter = particlePainter;
        // The frame task is registered on rootView before any attribute is parsed. The view joins
        // components only at the end.
        FrameTask frameTask = new FrameTask(animationView, 1);
        adContext.rootView.frameTasks.add(frameTask);
        // 1 is View.LAYER_TYPE_SOFTWARE, so the painter's BlurMaskFilter draws on a software
        // layer.
        animationView.setLayerType(1, null);
        String attributeValue = xmlPullParser.getAttributeValue(null, "w");
        String attributeValue2 = xmlPullParser.getAttributeValue(null, "h");
        String attributeValue3 = xmlPullParser.getAttributeValue(null, "count");
        String attributeValue4 = xmlPullParser.getAttributeValue(null, "move_radius");
        String attributeValue5 = xmlPullParser.getAttributeValue(null, "speek_sec");
        String attributeValue6 = xmlPullParser.getAttributeValue(null, "reduce_size");
        String attributeValue7 = xmlPullParser.getAttributeValue(null, "set_path");
        String attributeValue8 = xmlPullParser.getAttributeValue(null, "src");
        // Defaults when an attribute is absent: w and h 60, count 6, speek_sec 2.5, move_radius
        // 16, reduce_size 3, set_path 0. The attribute names must match the XML exactly as
        // spelled.
        animationView.widthExpression = new Expression(adContext, "w", attributeValue, 60.0f, animationView, true);
        animationView.heightExpression = new Expression(adContext, "h", attributeValue2, 60.0f, animationView, true);
        animationView.countExpression = new Expression(adContext, "count", attributeValue3, 6.0f, animationView, false);
        animationView.speedExpression = new Expression(adContext, "speek_sec", attributeValue5, 2.5f, animationView, true);
        animationView.moveRadiusExpression = new Expression(adContext, "move_radius", attributeValue4, 16.0f, animationView, true);
        animationView.reduceSizeExpression = new Expression(adContext, "reduce_size", attributeValue6, 3.0f, animationView, true);
        animationView.setPathExpression = new Expression(adContext, "set_path", attributeValue7, 0.0f, animationView, false);
        // An empty or missing src loads no image. With a leading '@', the rest is passed to
        // variables.c and its result is used instead.
        if (!TextUtils.isEmpty(attributeValue8)) {
            animationView.image = adContext.loadImage(animationView, 3, attributeValue8.charAt(0) == '@' ? adContext.variables.getVariableValue(attributeValue8.substring(1)) : attributeValue8);
        }
        // Child elements are read only when set_path is exactly 1. Otherwise the parser stays on
        // this start tag.
        if (animationView.setPathExpression.value == 1.0f) {
            // 读取 PathData，直到成功解析或遇到 </ParticleView>
            try {
                // A PathData that parsePathData rejects does not end the scan, and the next one is
                // tried.
                int next;
                do {
                    next = xmlPullParser.next();
                } while (next != 1 && (next != 2 ? next != 3 || !xmlPullParser.getName().equals("ParticleView")
                        : !xmlPullParser.getName().equals("PathData") || !animationView.parsePathData(xmlPullParser)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The view is added whether or not any path data was accepted.
        adContext.components.add(animationView);
        return null;
    }

    // 初始化变量
    public final Object parseVariable(XmlPullParser xmlPullParser) {
        AdContext adContext = this.adContext;
        String attributeValue = xmlPullParser.getAttributeValue(null, "name");
        ProxyHelper variables = adContext.variables;
        // An existing variable is reused. Its type is then overwritten and becomes null when the
        // attribute is absent.
        Variable variable = variables.getVariable(attributeValue);
        if (variable == null) {
            variable = new Variable(adContext, attributeValue);
            variables.addVariable(variable);
        }

        AdContext adContext2 = variable.adContext;
        variable.type = xmlPullParser.getAttributeValue(null, "type");
        // thresholdEntries is created only when threshold parses as a float. thresholdtype is read
        // only in that case, and a bad value there leaves threshold set.
        String attributeValue2 = xmlPullParser.getAttributeValue(null, "threshold");
        if (attributeValue2 != null) {
            try {
                variable.threshold = Float.parseFloat(attributeValue2);
                variable.thresholdEntries = new ArrayList();
                attributeValue2 = xmlPullParser.getAttributeValue(null, "thresholdtype");
                if (attributeValue2 != null) {
                    variable.thresholdType = Float.parseFloat(attributeValue2);
                }
            } catch (Throwable th) {
            }
        }
        attributeValue2 = xmlPullParser.getAttributeValue(null, "expression");
        if (attributeValue2 != null) {
            String type = variable.type;
            // Only numeric variables (no type, or "number") get an Expression with cycle checks.
            // Other types get an ExpressionNode.
            if (type == null || type.equals("number")) {
                Expression expression = new Expression(variable.adContext, variable.name, attributeValue2, 0.0f, null, false);
                String name = variable.name;
                if (name != null) {
                    // 展开依赖关系；若会形成循环依赖则不绑定
                    HashMap dependencyMap = adContext2.variableDependencies;
                    // dependencyMap maps each variable name to the full, transitive set of names
                    // its expression depends on. A self-referencing expression is never bound.
                    HashSet ev = expression.dependencies;
                    if (ev == null || !ev.contains(name)) {
                        HashSet hs = new HashSet();
                        // A direct dependency whose own set already holds this name would form a
                        // cycle, so binding is dropped. Other mapped dependencies are collected
                        // for expansion.
                        Iterator it2 = ev.iterator();
                        label_3:
                        while (true) {
                            if (!it2.hasNext()) {
                                // Each collected dependency is replaced by its own set, which
                                // rewrites expression.dependencies in place. Example: b holds {c},
                                // so a = b + 1 turns {b} into {c}.
                                for (String str : (HashSet<String>) hs) {
                                    HashSet hs2 = (HashSet) dependencyMap.get(str);
                                    ev.remove(str);
                                    ev.addAll(hs2);
                                }
                                hs.clear();
                                // A variable that depends on this name must not appear in the new
                                // set, or binding is abandoned. Otherwise it is queued for
                                // rewriting.
                                for (Map.Entry entry : (Set<Map.Entry>) dependencyMap.entrySet()) {
                                    if (((HashSet) entry.getValue()).contains(name)) {
                                        if (ev.contains(entry.getKey())) {
                                            break label_3;
                                        }
                                        hs.add(entry.getKey());
                                    }
                                }
                                // Queued sets swap this name for its expanded set so every entry
                                // stays transitive. With a holding {c}, d holding {a} becomes {c}.
                                for (String str : (HashSet<String>) hs) {
                                    HashSet hs2 = (HashSet) dependencyMap.get(str);
                                    hs2.remove(name);
                                    hs2.addAll(ev);
                                }
                                dependencyMap.put(name, ev);
                                // The variable subscribes only here. After any cycle the
                                // expression still exists, but the variable is not its listener.
                                expression.addListener(variable);
                                break;
                            }
                            String next = (String) it2.next();
                            if (dependencyMap.containsKey(next)) {
                                if (((HashSet) dependencyMap.get(next)).contains(name)) {
                                    break;
                                }
                                hs.add(next);
                            }
                        }
                    }
                }
            } else {
                new ExpressionNode(adContext2, attributeValue2, variable);
            }
        }
        xmlPullParser.getAttributeValue(null, "persist");

        if (attributeValue2 != null) {
            if (attributeValue2.indexOf("rand") != -1 || attributeValue2.indexOf("screen_width") != -1) {
            } else {
                attributeValue2.indexOf("screen_height");
            }
        }

        // Child tags go to variable.parseChild until </Var> or the end of the document.
        try {
            while (true) {
                int next = xmlPullParser.next();
                if (next != 1) {
                    if (next != 2) {
                        if (next == 3 && xmlPullParser.getName().equals("Var")) {
                            return null;
                        }
                    } else {
                        variable.parseChild(xmlPullParser);
                    }
                } else {
                    return null;
                }
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
        return null;
    }

    // 外部指令集
    public final Object parseExternalCommands(XmlPullParser xmlPullParser) {
        AdContext adContext = this.adContext;
        ProxyHelper commandSet = new ProxyHelper();
        commandSet.context = adContext;
        commandSet.store = new ArrayList<>();
        // commandSet sits on adContext while triggers are parsed. It stays there only when
        // </ExternalCommands> is reached.
        adContext.externalCommands = commandSet;
        try {
            while (true) {
                int next = xmlPullParser.next();
                if (next == 1) {
                    break;
                }
                if (next != 2) {
                    if (next == 3 && xmlPullParser.getName().equals("ExternalCommands")) {
                        return null;
                    }
                } else if (xmlPullParser.getName().equals("Trigger")) {
                    TriggerCommand triggerCommand = new TriggerCommand((AdContext) commandSet.context);
                    // Only triggers whose parse returns true are kept.
                    if (triggerCommand.parse(xmlPullParser)) {
                        ((ArrayList) commandSet.store).add(triggerCommand);
                    }
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reaching the end of the document or any exception clears externalCommands and drops the
        // parsed triggers.
        adContext.externalCommands = null;
        return null;
    }
}
