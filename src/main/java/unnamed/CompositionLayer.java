/*
 * Builds a layer that owns child layers made from a list of layer models, then draws them,
 * measures them and drives their timing. The constructor walks the list from its end, creates one
 * child per supported type, and recurses for precomps. Along the way it pairs each matted layer
 * with the layer created right after it, then links children to parents by layer id. drawLayer
 * clips every child to the precomp rectangle, and can composite them offscreen at the given alpha.
 * setProgress turns the incoming progress into local time through time remapping, start frame and
 * stretch, then passes it to every child.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CompositionLayer extends AnimationLayer
{
  /**
   * Children are inserted at index 0 during a reverse walk, so they keep the model list's order,
   * minus any layers used as mattes; drawLayer then draws from the last entry to the first.
   */
  public final ArrayList layers = new ArrayList();
  public final RectF tempBounds = new RectF();
  public final RectF layerBounds = new RectF();
  public final Paint layerPaint = new Paint();
  /**
   * When non-null, setProgress derives child progress from this animation's value and ignores the
   * progress passed in.
   */
  public BaseKeyframeAnimation timeRemapAnimation;

  public CompositionLayer(LottieDrawable lottiedrawable, LayerModel layermodel, List list, Composition composition)
  {
    super(lottiedrawable, layermodel);
    AnimatableFloatValue timeRemapping = layermodel.timeRemapping;
    if (timeRemapping != null)
    {
      timeRemapAnimation = timeRemapping.createAnimation();
      addAnimation(timeRemapAnimation);
      timeRemapAnimation.addListener(this);
    } else
    {
      timeRemapAnimation = null;
    }
    // Holds every created child, mattes included, keyed by layer id, so parents can be resolved
    // only after all children exist.
    LongSparseArray layerMap = new LongSparseArray(composition.layers.size());
    // a layer that uses a matte waits here; the next created layer becomes its matte
    AnimationLayer mattedLayer = null;
    // Walking backwards means the layer created right after a matted layer is the model listed
    // just before it.
    for (int i = list.size() - 1; i >= 0; i--)
    {
      LayerModel layer = (LayerModel)list.get(i);
      AnimationLayer animationlayer;
      switch (MiscUtils3.decrementChecked(layer.layerType))
      {
      default:
        String typeName;
        switch (layer.layerType)
        {
        default:
          typeName = "null";
          break;

        case 1: // '\001'
          typeName = "PRE_COMP";
          break;

        case 2: // '\002'
          typeName = "SOLID";
          break;

        case 3: // '\003'
          typeName = "IMAGE";
          break;

        case 4: // '\004'
          typeName = "NULL";
          break;

        case 5: // '\005'
          typeName = "SHAPE";
          break;

        case 6: // '\006'
          typeName = "TEXT";
          break;

        case 7: // '\007'
          typeName = "UNKNOWN";
          break;
        }
        // Unsupported types only log a warning; the resulting null child is skipped below.
        WarnLog.warnOnce((new StringBuilder("Unknown layer type ")).append(typeName).toString());
        animationlayer = null;
        break;

      case 0: // '\0'
        // A precomp child gets its own layer list from composition.precomps, looked up by refId.
        animationlayer = new CompositionLayer(lottiedrawable, layer, (List)composition.precomps.get(layer.refId), composition);
        break;

      case 1: // '\001'
        animationlayer = new SolidLayer(lottiedrawable, layer);
        break;

      case 2: // '\002'
        animationlayer = new ImageLayer(lottiedrawable, layer);
        break;

      case 3: // '\003'
        animationlayer = new NullLayer(lottiedrawable, layer);
        break;

      case 4: // '\004'
        animationlayer = new ShapeLayer(lottiedrawable, layer);
        break;

      case 5: // '\005'
        animationlayer = new TextLayer(lottiedrawable, layer);
        break;
      }
      if (animationlayer == null)
      {
        continue;
      }
      layerMap.put(animationlayer.layerModel.layerId, animationlayer);
      // A layer claimed as a matte is stored on the waiting layer and never added to layers, so it
      // is not drawn on its own.
      if (mattedLayer != null)
      {
        mattedLayer.matteLayer = animationlayer;
        mattedLayer = null;
        continue;
      }
      layers.add(0, animationlayer);
      // Matte types in cases 1 and 2 make this layer wait for the next created layer as its matte.
      switch (MiscUtils3.decrementChecked(layer.matteType))
      {
      default:
        break;

      case 1: // '\001'
      case 2: // '\002'
        mattedLayer = animationlayer;
        break;
      }
    }

    // Parent ids with no matching child leave parentLayer unchanged.
    for (int j = 0; j < layerMap.size(); j++)
    {
      AnimationLayer animationlayer = (AnimationLayer)layerMap.get(layerMap.keyAt(j));
      if (animationlayer != null)
      {
        AnimationLayer parentLayer = (AnimationLayer)layerMap.get(animationlayer.layerModel.parentId);
        if (parentLayer != null)
        {
          animationlayer.parentLayer = parentLayer;
        }
      }
    }

  }

  @Override
  public final void addValueCallback(PairInvoker pairinvoker, Object obj)
  {
    super.addValueCallback(pairinvoker, obj);
    // This key swaps the time remap source for a callback-driven keyframe; the listener and
    // addAnimation keep progress updates reaching this layer.
    if (obj == DrawingConstants.thirteen)
    {
      timeRemapAnimation = new ValueCallbackKeyframe(pairinvoker, null);
      timeRemapAnimation.addListener(this);
      addAnimation(timeRemapAnimation);
    }
  }

  @Override
  public final void drawLayer(Canvas canvas, Matrix matrix, int i)
  {
    float f = layerModel.preCompWidth;
    float f1 = layerModel.preCompHeight;
    layerBounds.set(0.0F, 0.0F, f, f1);
    matrix.mapRect(layerBounds);
    boolean flag;
    // The offscreen layer is used only when enabled, there are two or more children and alpha is
    // below 255; children then draw at 255. With alpha 128 and two overlapping children, the group
    // fades once instead of each child fading separately.
    if (lottieDrawable.applyingOpacityToLayersEnabled && layers.size() > 1 && i != 255)
    {
      flag = true;
    } else
    {
      flag = false;
    }
    if (flag)
    {
      layerPaint.setAlpha(i);
      PathBuilder.saveLayerCompat(canvas, layerBounds, layerPaint);
    } else
    {
      canvas.save();
    }
    if (flag)
    {
      i = 255;
    }
    for (int j = layers.size() - 1; j >= 0; j--)
    {
      boolean flag1;
      // An empty rectangle (zero precomp width or height) skips clipping; a clip that leaves
      // nothing visible skips that child.
      if (!layerBounds.isEmpty())
      {
        flag1 = canvas.clipRect(layerBounds);
      } else
      {
        flag1 = true;
      }
      if (flag1)
      {
        ((AnimationLayer)layers.get(j)).draw(canvas, matrix, i);
      }
    }

    // Balances either canvas.save or saveLayerCompat from above.
    canvas.restore();
    SdkHolder.releaseRef();
  }

  @Override
  public final void getBounds(RectF rectf, Matrix matrix, boolean flag)
  {
    super.getBounds(rectf, matrix, flag);
    for (int i = layers.size() - 1; i >= 0; i--)
    {
      // Reset for each child so one child's bounds never carry into the next union.
      tempBounds.set(0.0F, 0.0F, 0.0F, 0.0F);
      ((AnimationLayer)layers.get(i)).getBounds(tempBounds, boundsMatrix, true);
      rectf.union(tempBounds);
    }

  }

  @Override
  public final void resolveChildKeyPath(KeyPath keypath, int i, ArrayList arraylist, KeyPath keypath1)
  {
    for (int j = 0; j < layers.size(); j++)
    {
      ((AnimationLayer)layers.get(j)).resolveKeyPath(keypath, i, arraylist, keypath1);
    }

  }

  @Override
  public final void setOutlineMasksAndMattes(boolean flag)
  {
    super.setOutlineMasksAndMattes(flag);
    AnimationLayer animationlayer;
    for (Iterator iterator = layers.iterator(); iterator.hasNext(); animationlayer.setOutlineMasksAndMattes(flag)) {
      animationlayer = (AnimationLayer)iterator.next();
    }

  }

  @Override
  public final void setProgress(float f)
  {
    super.setProgress(f);
    if (timeRemapAnimation != null)
    {
      Composition composition = lottieDrawable.composition;
      float f1 = composition.endFrame;
      float f2 = composition.startFrame;
      // Example: remap value 2.0, frame rate 30, start frame 0, end frame 60 gives 60 / 60.01 ≈
      // 0.9998; the added 0.01 keeps the divisor non-zero when start equals end.
      f = (((Float)timeRemapAnimation.getValue()).floatValue() * layerModel.composition.frameRate - layerModel.composition.startFrame) / (f1 - f2 + 0.01F);
    }
    if (timeRemapAnimation == null)
    {
      float f3 = layerModel.startFrame;
      Composition composition1 = layerModel.composition;
      // Example: layer start frame 30 in a 0–120 composition subtracts 0.25 from the progress.
      f -= f3 / (composition1.endFrame - composition1.startFrame);
    }
    float f4 = layerModel.timeStretch;
    // A stretch of zero is skipped so the division cannot produce infinity.
    if (f4 != 0.0F)
    {
      f /= f4;
    }
    for (int i = layers.size() - 1; i >= 0; i--)
    {
      ((AnimationLayer)layers.get(i)).setProgress(f);
    }

  }
}
