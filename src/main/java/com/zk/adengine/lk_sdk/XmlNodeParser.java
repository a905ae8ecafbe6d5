/*
 * Turns one kind of layout XML element into engine objects and registers them on the shared
 * AdContext. Each instance is fixed to a node type at construction, and evaluate routes an
 * XmlPullParser sitting on that element's start tag to the matching parse method. Simple views
 * parse their own attributes and go to the root view or the component list. Container elements
 * such as VarArray, VariableBinders, Var and ExternalCommands are read here by pulling child
 * events until their closing tag. Results reach callers through AdContext state such as rootView,
 * components, namedElements, variables, videoViews and externalCommands, because every method
 * returns null.
 */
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

public final class XmlNodeParser implements Evaluator {
    /**
     * Picks the branch in evaluate; 0 to 13 select specific element kinds, and any other value
     * parses ExternalCommands.
     */
    public final int nodeType;
    public final AdContext adContext;

    public XmlNodeParser(AdContext adContext, int nodeType) {
        this.nodeType = nodeType;
        this.adContext = adContext;
    }

    /**
     * Always returns null, since each branch stores its result on adContext. The argument must be
     * an XmlPullParser, or the cast fails.
     */
    @Override
    public final Object evaluate(Object arg1) {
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
            // Types 11 and 12 both pass the element to AdContext.parseElement.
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
        // Var children name the variables tied to the array, each with an index attribute, and
        // Item children supply the values. itemValues and itemExpressions grow together, so
        // position i in both lists refers to the same Item.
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
        // Every Var below gets this type, which overwrites the type of an already registered
        // variable of the same name.
        varArray.valueType = xmlPullParser.getAttributeValue(null, "type");
        try {
            // Pull-parser event codes: 1 is END_DOCUMENT, 2 START_TAG and 3 END_TAG; the loop ends
            // at the closing VarArray tag or at the document end.
            for (int next = xmlPullParser.next(); next != 1; next = xmlPullParser.next()) {
                if (next != 2) {
                    // Tags other than Var and Item, and end tags other than VarArray, are skipped.
                    if (next == 3 && xmlPullParser.getName().equals("VarArray")) {
                        // Index expressions are built only once the closing tag is seen, so every
                        // Var is known by then; indexValues is parallel to arrayVariables. For a
                        // Var named pos, this builds an Expression named pos.index from its index
                        // attribute, with default 0 and the VarArray as listener.
                        for (int i = 0; i < arrayVariables.size(); i++) {
                            Variable variable = (Variable) arrayVariables.get(i);
                            ((ArrayList) varArray.indexExpressions).add(new Expression((AdContext) varArray.owner,
                                    variable.name + ".index", (String) indexValues.get(i), 0.0f, varArray, false));
                        }
                        return null;
                    }
                } else if (xmlPullParser.getName().equals("Var")) {
                    String attributeValue = xmlPullParser.getAttributeValue(null, "name");
                    // An existing variable of that name is reused, so repeated declarations share
                    // one Variable.
                    Variable variable = variables.getVariable(attributeValue);
                    if (variable == null) {
                        variable = new Variable(adContext, attributeValue);
                        variables.addVariable(variable);
                    }
                    variable.type = (String) varArray.valueType;
                    arrayVariables.add(variable);
                    indexValues.add(xmlPullParser.getAttributeValue(null, "index"));
                } else if (xmlPullParser.getName().equals("Item")) {
                    String attributeValue = xmlPullParser.getAttributeValue(null, "value");
                    // A value containing @ is treated as an expression: its current value is
                    // stored now, and the node is kept beside it.
                    if (attributeValue.contains("@")) {
                        ExpressionNode expressionNode = new ExpressionNode(adContext, attributeValue, varArray);
                        itemValues.add(expressionNode.getValue());
                        itemExpressions.add(expressionNode);
                    } else {
                        itemValues.add(attributeValue);
                        // The null placeholder keeps itemExpressions aligned with itemValues.
                        itemExpressions.add(null);
                    }
                }
            }
        } catch (XmlPullParserException e) {
            // After any failure the closing-tag branch is never reached, so no index expressions
            // are built.
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Group, image, interactive, number and text elements share this pattern: the element parses
     * its own attributes, and only on success is it added to the root view and, when named, to
     * namedElements.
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
        // Buttons go to components rather than to rootView, and named ones are also indexed in
        // namedElements.
        ButtonCommand buttonCommand = new ButtonCommand(this.adContext);
        if (buttonCommand.parse(xmlPullParser, "Button")) {
            this.adContext.components.add(buttonCommand);
            if (buttonCommand.name != null) {
                this.adContext.namedElements.put(buttonCommand.name, buttonCommand);
            }
        }
        return null;
    }

    /**
     * Sliders follow the button pattern: kept in components and, if named, in namedElements.
     */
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
        // Creates one binder for each ContentProviderBinder or SensorBinder child and passes it
        // the parser; this method keeps no reference to the binders. Other tags are skipped, and
        // reading ends at the closing VariableBinders tag or at the document end.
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
            // Any exception ends the whole binder list, so later children are not read.
            e.printStackTrace();
        }
        return null;
    }

    // 视频解析
    public final Object parseVideo(XmlPullParser xmlPullParser) {
        // Builds a PictureView container holding one LabelView player. The player's defaults are
        // set before any attribute is read, so an absent attribute leaves them in place, for
        // example volume 0 and sceneType -1.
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
        if (audioManager != null) {
            // Records whether music was already playing when the player was built.
            labelView.musicWasActive = audioManager.isMusicActive();
        }
        labelView.eventListener = eventListener;
        pictureView.player = labelView;
        // The player must be added before the attributes below, because defaultBitmap and the
        // translation calls reach the container through getParent and cast it.
        pictureView.addView(labelView);
        // videoPlayer is the same LabelView as labelView, reached through the container.
        LabelView videoPlayer = pictureView.player;
        AdContext adContext = videoPlayer.adContext;
        videoPlayer.name = xmlPullParser.getAttributeValue(null, "name");
        // Position expressions default to 0 and get the player as listener; the width and height
        // expressions below get none.
        videoPlayer.xExpression = new Expression(videoPlayer.adContext, "x", xmlPullParser.getAttributeValue(null, "x"), 0.0f, videoPlayer, true);
        videoPlayer.yExpression = new Expression(videoPlayer.adContext, "y", xmlPullParser.getAttributeValue(null, "y"), 0.0f, videoPlayer, true);
        String widthValue = xmlPullParser.getAttributeValue(null, "w");
        if (widthValue == null) {
            widthValue = xmlPullParser.getAttributeValue(null, "width");
        }
        String str = widthValue;
        // The shorter screen side becomes the default width and the longer one the default height,
        // whatever the orientation. On a 1080 by 2340 screen, width defaults to 1080 and height to
        // 2340, or to 1080 * 16 / 9 = 1920 when fixedAspectRatio is set.
        float min = AdContext.screenWidth;
        float max = AdContext.screenHeight;
        if (min > max) {
            float swap = min;
            min = max;
            max = swap;
        }
        float defaultHeight = adContext.fixedAspectRatio ? (min * 16.0f) / 9.0f : max;
        videoPlayer.widthExpression = new Expression(videoPlayer.adContext, "width", str, min, null, true);
        String heightValue = xmlPullParser.getAttributeValue(null, "h");
        if (heightValue == null) {
            heightValue = xmlPullParser.getAttributeValue(null, "height");
        }
        videoPlayer.heightExpression = new Expression(videoPlayer.adContext, "height", heightValue, defaultHeight, null, true);
        String playValue = xmlPullParser.getAttributeValue(null, "play");
        if (playValue != null) {
            // Any value other than true, in any case, turns autoplay off.
            videoPlayer.autoPlay = Boolean.parseBoolean(playValue);
        } else {
            videoPlayer.autoPlay = true;
        }
        String loopingValue = xmlPullParser.getAttributeValue(null, "looping");
        if (loopingValue != null) {
            videoPlayer.looping = Boolean.parseBoolean(loopingValue);
        }
        // Any count attribute turns looping off, even when looping was set to true above.
        if (xmlPullParser.getAttributeValue(null, "count") != null) {
            videoPlayer.looping = false;
        }
        String soundValue = xmlPullParser.getAttributeValue(null, "sound");
        if (soundValue != null) {
            try {
                // An unparseable sound value mutes the player; an absent one keeps the initial 0.
                videoPlayer.volume = Float.parseFloat(soundValue);
            } catch (Exception unused) {
                videoPlayer.volume = 0.0f;
            }
        }
        // Publishes the volume as the variable name.sound, for example "0.5" for sound 0.5, and
        // "0.0" when sound is absent.
        adContext.variables.setValueOnUiThread(CommonUtils3.appendStringsToBuilder(new StringBuilder(), videoPlayer.name, ".sound"), videoPlayer.volume + "");
        String livingValue = xmlPullParser.getAttributeValue(null, "living");
        if (livingValue != null) {
            videoPlayer.living = Boolean.parseBoolean(livingValue);
        }
        String srcValue = xmlPullParser.getAttributeValue(null, "src");
        if (srcValue == null) {
            videoPlayer.source = "";
        } else {
            // living is read first because it decides this: live sources are used as given, while
            // others get resourcePath prepended by plain concatenation.
            if (!videoPlayer.living) {
                srcValue = CommonUtils3.appendStringsToBuilder(new StringBuilder(), adContext.resourcePath, srcValue);
            }
            videoPlayer.source = srcValue;
        }
        videoPlayer.scaleType = xmlPullParser.getAttributeValue(null, "scaleType");
        if (videoPlayer.scaleType == null) {
            videoPlayer.scaleType = "fill";
        }
        String visibilityValue = xmlPullParser.getAttributeValue(null, "visibility");
        videoPlayer.visibilityExpression = new Expression(videoPlayer.adContext, "visibility", visibilityValue, 1.0f, null, false);
        String defaultBitmapValue = xmlPullParser.getAttributeValue(null, "defaultBitmap");
        if (defaultBitmapValue != null) {
            PictureView videoContainer = (PictureView) videoPlayer.getParent();
            videoContainer.path = CommonUtils3.appendStringsToBuilder(new StringBuilder(), videoContainer.host.resourcePath, defaultBitmapValue);
        }
        String audioFocusValue = xmlPullParser.getAttributeValue(null, "audioFocus");
        if (audioFocusValue != null) {
            videoPlayer.requestAudioFocus = Boolean.parseBoolean(audioFocusValue);
        }
        videoPlayer.scene = xmlPullParser.getAttributeValue(null, "scene");
        String reportValue = xmlPullParser.getAttributeValue(null, "report");
        // Reporting needs both a non-empty scene and a report value of exactly "1".
        if (!TextUtils.isEmpty(videoPlayer.scene) && "1".equals(reportValue)) {
            videoPlayer.reportEnabled = true;
        } else {
            videoPlayer.reportEnabled = false;
        }
        // A non-numeric scenetype leaves -1 and also skips extend, because both share one try
        // block that swallows errors.
        try {
            String sceneTypeValue = xmlPullParser.getAttributeValue(null, "scenetype");
            if (sceneTypeValue != null) {
                videoPlayer.sceneType = Integer.parseInt(sceneTypeValue);
            }
            String extendValue = xmlPullParser.getAttributeValue(null, "extend");
            if (extendValue != null) {
                // The expression node is bound to the player through a ListenerAdapter built with
                // argument 3; no reference is kept here.
                new ExpressionNode(adContext, extendValue, new ListenerAdapter(videoPlayer, 3));
            }
        } catch (Throwable ignored) {
        }
        ((ViewGroup) videoPlayer.getParent()).setTranslationX(videoPlayer.xExpression.value);
        ((ViewGroup) videoPlayer.getParent()).setTranslationY(videoPlayer.yExpression.value);
        // The translation above uses the x and y values computed at parse time and moves the
        // container, not the player. The container goes into the root view's video list, and a
        // named one is also indexed in videoViews and namedElements.
        this.adContext.rootView.addVideoView(pictureView);
        if (pictureView.getName() != null) {
            this.adContext.videoViews.put(pictureView.getName(), pictureView);
            this.adContext.namedElements.put(pictureView.getName(), pictureView);
        }
        return null;
    }

    /**
     * Unlike the other parsers, this one adds the view to components with no success check and no
     * namedElements entry, and it registers a FrameTask for it on the root view.
     */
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
        // The painter pairs a Random with a Paint that draws anti-aliased, dithered fills under a
        // solid blur mask of radius 5.
        animationView.particlePainter = particlePainter;
        FrameTask frameTask = new FrameTask(animationView, 1);
        adContext.rootView.frameTasks.add(frameTask);
        // Layer type 1 is LAYER_TYPE_SOFTWARE; hardware-accelerated drawing does not apply
        // BlurMaskFilter.
        animationView.setLayerType(1, null);
        String widthValue = xmlPullParser.getAttributeValue(null, "w");
        String heightValue = xmlPullParser.getAttributeValue(null, "h");
        String countValue = xmlPullParser.getAttributeValue(null, "count");
        String moveRadiusValue = xmlPullParser.getAttributeValue(null, "move_radius");
        // The speed comes from the attribute spelled speek_sec, which is also the expression's
        // name below.
        String speedValue = xmlPullParser.getAttributeValue(null, "speek_sec");
        String reduceSizeValue = xmlPullParser.getAttributeValue(null, "reduce_size");
        String setPathValue = xmlPullParser.getAttributeValue(null, "set_path");
        String srcValue = xmlPullParser.getAttributeValue(null, "src");
        animationView.widthExpression = new Expression(adContext, "w", widthValue, 60.0f, animationView, true);
        animationView.heightExpression = new Expression(adContext, "h", heightValue, 60.0f, animationView, true);
        animationView.countExpression = new Expression(adContext, "count", countValue, 6.0f, animationView, false);
        animationView.speedExpression = new Expression(adContext, "speek_sec", speedValue, 2.5f, animationView, true);
        animationView.moveRadiusExpression = new Expression(adContext, "move_radius", moveRadiusValue, 16.0f, animationView, true);
        animationView.reduceSizeExpression = new Expression(adContext, "reduce_size", reduceSizeValue, 3.0f, animationView, true);
        animationView.setPathExpression = new Expression(adContext, "set_path", setPathValue, 0.0f, animationView, false);
        if (!TextUtils.isEmpty(srcValue)) {
            // A src starting with @ names a variable whose current value is the image path, so @bg
            // loads the value of variable bg; an empty or missing src loads no image.
            animationView.image = adContext.loadImage(animationView, 3, srcValue.charAt(0) == '@' ? adContext.variables.getVariableValue(srcValue.substring(1)) : srcValue);
        }
        // Only set_path equal to 1 consumes child elements, and anything after a successful
        // PathData is left unread.
        if (animationView.setPathExpression.value == 1.0f) {
            // 读取 PathData，直到成功解析或遇到 </ParticleView>
            try {
                int next;
                do {
                    next = xmlPullParser.next();
                } while (next != 1 && (next != 2 ? next != 3 || !xmlPullParser.getName().equals("ParticleView")
                        : !xmlPullParser.getName().equals("PathData") || !animationView.parsePathData(xmlPullParser)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adContext.components.add(animationView);
        return null;
    }

    // 初始化变量
    public final Object parseVariable(XmlPullParser xmlPullParser) {
        // Finds or creates the named variable, applies its type and threshold attributes, binds
        // its expression attribute, then passes each child start tag to the variable until the
        // closing Var tag or the document end.
        AdContext adContext = this.adContext;
        String attributeValue = xmlPullParser.getAttributeValue(null, "name");
        ProxyHelper variables = adContext.variables;
        Variable variable = variables.getVariable(attributeValue);
        if (variable == null) {
            variable = new Variable(adContext, attributeValue);
            variables.addVariable(variable);
        }

        AdContext variableContext = variable.adContext;
        variable.type = xmlPullParser.getAttributeValue(null, "type");
        String attributeValue2 = xmlPullParser.getAttributeValue(null, "threshold");
        if (attributeValue2 != null) {
            try {
                // A threshold that fails to parse leaves no entry list, and thresholdtype is read
                // only after a valid threshold.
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
            // Untyped and number variables get a numeric Expression tracked in the dependency
            // graph; any other type binds an ExpressionNode to the variable with no cycle check.
            if (type == null || type.equals("number")) {
                Expression expression = new Expression(variable.adContext, variable.name, attributeValue2, 0.0f, null, false);
                String name = variable.name;
                if (name != null) {
                    // 展开依赖关系；若会形成循环依赖则不绑定
                    HashMap dependencyMap = variableContext.variableDependencies;
                    // variableDependencies maps each bound variable to a flattened set, in which
                    // any name defined by another expression is replaced by that expression's own
                    // dependencies; ev starts as the names this expression reads.
                    HashSet ev = expression.dependencies;
                    // A self-reference skips the block, so the expression is never bound.
                    if (ev == null || !ev.contains(name)) {
                        HashSet hs = new HashSet();
                        Iterator dependencyIterator = ev.iterator();
                        label_3:
                        while (true) {
                            if (!dependencyIterator.hasNext()) {
                                // Replaces each queued name in ev with its flattened set; with b
                                // mapped to {c}, a = b + 1 starts as {b} and ends as {c}.
                                for (String str : (HashSet<String>) hs) {
                                    HashSet mappedDependencies = (HashSet) dependencyMap.get(str);
                                    ev.remove(str);
                                    ev.addAll(mappedDependencies);
                                }
                                hs.clear();
                                // A variable that already depends on this name must not appear in
                                // ev, or the binding would be circular; the others are queued for
                                // update.
                                for (Map.Entry entry : (Set<Map.Entry>) dependencyMap.entrySet()) {
                                    if (((HashSet) entry.getValue()).contains(name)) {
                                        if (ev.contains(entry.getKey())) {
                                            break label_3;
                                        }
                                        hs.add(entry.getKey());
                                    }
                                }
                                // Dependents swap this name for its dependency set so that every
                                // entry stays flattened; if d maps to {a} when a is bound to {c},
                                // d becomes {c}.
                                for (String str : (HashSet<String>) hs) {
                                    HashSet mappedDependencies = (HashSet) dependencyMap.get(str);
                                    mappedDependencies.remove(name);
                                    mappedDependencies.addAll(ev);
                                }
                                dependencyMap.put(name, ev);
                                // The listener is added only on this acyclic path, so every cycle
                                // exit leaves the variable without its expression.
                                expression.addListener(variable);
                                break;
                            }
                            // A dependency with its own entry is a bound variable: if its set
                            // holds this name the binding would close a cycle and is skipped,
                            // otherwise it is queued in hs. Continuing the example, a later c = a
                            // * 2 finds a mapped to {c}, which contains c, and stays unbound.
                            String next = (String) dependencyIterator.next();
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
                new ExpressionNode(variableContext, attributeValue2, variable);
            }
        }
        xmlPullParser.getAttributeValue(null, "persist");

        if (attributeValue2 != null) {
            if (attributeValue2.indexOf("rand") != -1 || attributeValue2.indexOf("screen_width") != -1) {
            } else {
                attributeValue2.indexOf("screen_height");
            }
        }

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
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return null;
    }

    // 外部指令集
    public final Object parseExternalCommands(XmlPullParser xmlPullParser) {
        // Installs a new command set as adContext.externalCommands, then adds each Trigger child
        // whose parse succeeds; other tags are skipped.
        AdContext adContext = this.adContext;
        ProxyHelper commandSet = new ProxyHelper();
        commandSet.context = adContext;
        commandSet.store = new ArrayList<>();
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
        // Reached only when the document ended or parsing failed before the closing
        // ExternalCommands tag; the set is then withdrawn, so it stays installed only after a
        // complete element.
        adContext.externalCommands = null;
        return null;
    }
}
