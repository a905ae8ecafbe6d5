/*
 * Groups unrelated helpers that share the untyped fields context and store, which each method
 * casts to the type it needs: Random, AdContext or SharedPreferences for context, and String[],
 * HashMap, ArrayList or SharedPreferences.Editor for store. An instance therefore serves only the
 * methods whose casts match what its fields hold, and a mismatch throws ClassCastException.
 * createProxy wraps a class or an instance's interface in a dynamic proxy. updateParticles moves
 * particles along random cubic Bézier curves using randomPointOnCircle. The remaining methods
 * parse sensor variables from XML, cache Variables by name, run named commands, apply values on
 * the UI thread and stage preferences.
 */
package com.heytap.mspsdk.proxy;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;

import com.heytap.mspsdk.log.MspLog;
import com.zk.adengine.lk_command.NamedCommand;
import com.zk.adengine.lk_sdk.AdContext;
import com.zk.adengine.lk_sdk.ValueUpdateTask;
import com.zk.adengine.lk_variable.Variable;
import com.zk.adengine.lk_view.AnimationView;
import com.zk.adengine.lk_view.Particle;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

import unnamed.ThrowHelper;

/**
 * 代理辅助类
 */

public final class ProxyHelper {
    /**
     * Cast per method to Random, AdContext or SharedPreferences; the caller must fill it with the
     * type the intended methods expect.
     */
    public Object context;
    /**
     * Cast per method to String[], a HashMap from name to Variable, an ArrayList of NamedCommand,
     * or a SharedPreferences.Editor.
     */
    public Object store;
    public static ProxyHelper instance;


    /**
     * dValue转换，为注入对象（类或实例）的接口创建动态代理
     *
     * @param dValue         注入对象，类或实例
     * @param directValue    直接注入对象
     * @param data           携带数据
     */
    public Object createProxy(final Object dValue, final Parcelable directValue, final Bundle data) {

        // The return after the throw helper only runs if ThrowHelper.throwRuntime returns
        // normally, and then the result is null.
        if (dValue == null) {
            ThrowHelper.throwRuntime("The instance of 'target' is null");
            return null;
        }
        Class tClazz;
        Class normalInterface;

        // A Class argument is used as both the loader source and the proxied type, and
        // Proxy.newProxyInstance rejects a non-interface class with IllegalArgumentException.
        if (dValue instanceof Class) {
            tClazz = (Class) dValue;
            normalInterface = tClazz;
        } else {
            tClazz = dValue.getClass();
            Class[] interfacess = dValue.getClass().getInterfaces();
            if (interfacess != null && interfacess.length > 0) {

                MspLog.iIgnore("ApiProxy", "interfaces length " + interfacess.length);
                for (Class s : interfacess) {
                    MspLog.iIgnore("ApiProxy", "interfaces clazz name is " + s.getSimpleName());
                }
                // getInterfaces lists only interfaces declared directly on the runtime class, and
                // only the first is proxied; one that implements none itself goes to the error
                // branch.
                normalInterface = interfacess[0];
            } else {
                    ThrowHelper.throwRuntime("The instance of 'target' doesn't implement an interface, please add 'makeInterface=true' at your moudle's BridgeTarget annotation");
                return  null;
            }
        }

        // Every call on the returned proxy goes to a ProxyInvocationHandler built from this
        // helper, the original target, directValue and data.
        Object proxyInstance =  Proxy.newProxyInstance(tClazz.getClassLoader(),
                new Class[]{normalInterface}, new ProxyInvocationHandler(this, dValue, directValue, data));
        return proxyInstance;
    }


    public Point randomPointOnCircle(int cx, int cy, int radius) {
            Random randoms = (Random) this.context;
            // nextInt needs a positive bound, so zero or negative radii become 1.
            radius = radius <= 0 ? 1 : radius;
            // 随机生成 x 方向的偏移
            int x = randoms.nextInt(radius);
            // y is chosen so that x² + y² is about radius²; with radius 5 and x 3, y is sqrt(16) =
            // 4. x stays below radius, and truncation can put the point slightly inside the
            // circle.
            int y = (int)Math.sqrt((radius * radius) - ((x * x)));

            // 计算圆周上的坐标，正负方向随机
            int finalX = (!randoms.nextBoolean() ? 0 - x : x) + cx;
            int finalY = (!randoms.nextBoolean() ? 0 -  y :  y) + cy;

            return new Point(finalX, finalY); // 返回整数坐标
    }

    public void updateParticles(List<Particle> list, AnimationView animationView) {
        Random randoms = (Random) this.context;
        int length = animationView.trailLength;
        Iterator<Particle> iterator = list.iterator();
        while (iterator.hasNext()) {
            Particle tail = iterator.next();
            // A lifetime of 0 marks a particle needing a new one: trailLength 100 gives endLife
            // 25, cut to 6 unless nextInt(15) returns 0, so lifetime is 1..6 or 1..25.
            if (tail.lifetime == 0.0f) {
                int endLife = length / 4;
                if (randoms.nextInt(15) != 0) //7%的几率长的拖尾
                    endLife /= 4;
                // Math.max keeps the bound at least 1 for trailLength below 4, and the +1 keeps
                // lifetime at least 1, so the division for t never divides by zero.
                tail.lifetime = randoms.nextInt(Math.max(endLife, 1)) + 1;
            }

            // 初始化起点、终点和控制点
            if(tail.elapsed == 0.0f) {
                // nextInt(perMaxRadius) requires trailLength / scale to be at least 1, or it
                // throws IllegalArgumentException.
                int perMaxRadius = (int) (length / animationView.scale.value);
                tail.start  = new Point((int) tail.x, (int) tail.y);
                // The end lies about lifetime pixels from the start, so longer-lived particles
                // travel farther.
                tail.end = randomPointOnCircle(tail.start.x,tail.start.y, (int) tail.lifetime); // 结束点
                // 控制点1和控制点2
                tail.control1 = randomPointOnCircle(tail.start.x,tail.start.y,randoms.nextInt(perMaxRadius));
                tail.control2 = randomPointOnCircle(tail.end.x,tail.end.y,randoms.nextInt(perMaxRadius));
            }

            // 更新到Dt
            tail.elapsed +=  animationView.speed.value; // 移动尺寸 速度
            // t reaches 1 when elapsed equals lifetime; with lifetime 6 and speed 1.5 that takes
            // four updates.
            float t = tail.elapsed / tail.lifetime;

            // 三次贝塞尔曲线上的当前位置
            float u = 1 - t;
            float tt = t * t;
            float uu = u * u;
            float uuu = uu * u;
            float ttt = tt * t;

            // The result sums start·u³ + 3u²t·control1 + 3ut²·control2 + t³·end, giving start at t
            // = 0 and end at t = 1. Each partial sum is truncated to int, so the error can grow by
            // a pixel per term.
            Point result = new Point((int) (tail.start.x * uuu), (int) (tail.start.y * uuu));
            float uut3 = uu * 3.0f * t;
            result.x = (int) (tail.control1.x * uut3 + result.x);
            result.y = (int) (uut3 * tail.control1.y + result.y);
            float utt3 = u * 3.0f * tt;
            result.x = (int) (tail.control2.x * utt3 + result.x);
            result.y = (int) (utt3 * tail.control2.y + result.y);
            result.x = (int) (tail.end.x * ttt + result.x);
            result.y = (int) (ttt * tail.end.y + result.y);

            // 计算当前宽高
            if (tail.elapsed <= tail.lifetime) {
                tail.width -= animationView.shrink.value;
                tail.height -= animationView.shrink.value;
            } else if (tail.elapsed >= tail.lifetime) {
                tail.elapsed = 0.0f;
                tail.lifetime = 0.0f;
                tail.width = 0.0f;
                tail.height = 0.0f;
            }

            Rect bounds = tail.bounds;
            bounds.left = result.x;
            bounds.top = result.y;
            bounds.right = result.x + (int) tail.width;
            bounds.bottom = result.y + (int) tail.width;

            // 不可视的删除
            if (tail.width <= 0.0f || tail.height <= 0.0f) {
                iterator.remove();
            }


        }
    }

    public void parseVariables(XmlPullParser parser) {
        // store must be a String[] already sized for every index attribute; an index out of range
        // throws, and the catch below ends parsing.
        String[] variables = (String[]) this.store;
        // The type attribute is read before advancing, so the parser must sit on the start tag
        // that carries it.
        String group = parser.getAttributeValue(null, "type");
        try {
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.END_DOCUMENT) {
                    return;
                } else if (event == XmlPullParser.START_TAG && parser.getName().equals("Variable")) {
                    // A missing or non-numeric index makes parseInt throw NumberFormatException,
                    // which ends parsing.
                    int index = Integer.parseInt(parser.getAttributeValue(null, "index"));
                    String name = parser.getAttributeValue(null, "name");
                    variables[index] = name;
                } else if (event == XmlPullParser.END_TAG && parser.getName().equals("SensorBinder")) {
                    ((AdContext) this.context).controller.startSensors(group, variables);
                    return;
                }
            }
        } catch (Exception e) {
            // Any exception stops the loop, and startSensors is not called.
            e.printStackTrace();
        }
    }
    /**
     * 获取某个变量值，不存在时创建并保存该变量
     */
    public synchronized String getVariableValue(String name) {
        //判断获取的变量是否为屏幕高度或宽度
        if ("screen_height".equals(name) && AdContext.screenHeight != 0) {
            // A screen size of 0 counts as unknown, so the lookup falls through to the variable
            // map.
            return String.valueOf(AdContext.screenHeight);
        } else if ("screen_width".equals(name) && AdContext.screenWidth != 0) {
            return String.valueOf(AdContext.screenWidth);
        }

        Variable currentVar = (Variable) ((HashMap) this.store).get(name);
        if (currentVar == null) {
            // The new Variable is stored through addVariable. That method locks the same monitor,
            // which Java allows because the lock is reentrant.
            currentVar = new Variable((AdContext) this.context, name);

            addVariable(currentVar);
        }
        return currentVar.value;
    }

    /**
     * 获取已保存的某个变量
     */
    public synchronized Variable getVariable(String name) {
        return (Variable) ((HashMap) this.store).get(name);
    }

    public synchronized void addVariable(Variable var) {
        // The first Variable registered under a name is kept, and a later one with the same name
        // is ignored.
        if (((HashMap) this.store).get(var.name) == null)
            ((HashMap) this.store).put(var.name, var);

    }


    public void runCommands(String name) {
        // Every command whose name matches runs in list order; commands with null names are
        // skipped.
        for (NamedCommand c : (ArrayList<NamedCommand>) this.store) {
            if (c.name == null) continue;
            if (c.name.equals(name))
                c.execute();
        }
    }

    public synchronized void setValueOnUiThread(String curValueName, String newVal) {
        final ValueUpdateTask task = new ValueUpdateTask(this, curValueName, newVal, 2);
        // With a null context, or when called on the UI thread, the task runs at once; otherwise
        // it is posted and runs later, after this method has returned.
        if (this.context != null && Thread.currentThread() != ((AdContext) this.context).uiThread) {
            ((AdContext) this.context).uiHandler.post(task);
        } else {
            task.run();
        }
    }

    public void putPreference(String key, Object value) {
        // The editor is created from the SharedPreferences on the first call and reused. This
        // method never calls apply or commit, so values stay staged until one is called on the
        // editor.
        if ((SharedPreferences.Editor) this.store == null) {
            this.store = ((SharedPreferences) this.context).edit();
        }

        // Only Boolean, Float, Integer, Long and Set are matched, so a Double or any other
        // non-String value reaches the final cast and throws ClassCastException.
        if (value instanceof Boolean)
            ((SharedPreferences.Editor)this.store).putBoolean(key, (Boolean)value);
        else if (value instanceof Float)
            ((SharedPreferences.Editor)this.store).putFloat(key, (Float)value);
        else if (value instanceof Integer)
            ((SharedPreferences.Editor)this.store).putInt(key, (Integer)value);
        else if (value instanceof Long)
            ((SharedPreferences.Editor)this.store).putLong(key, (Long)value);
        else if (value instanceof Set)
            ((SharedPreferences.Editor)this.store).putStringSet(key, (Set<String>)value);
        else
            ((SharedPreferences.Editor)this.store).putString(key, (String)value);
    }
}
