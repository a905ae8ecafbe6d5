/*
 * Renders audio files in 3D space in one of three modes: fixed position, rotation with a direction
 * and duration, or extension by radius and angle. The mode set by the constructor or by
 * changeSpaceRenderMode fixes the reported apiType, while each parameter setter records which mode
 * its parameters belong to. A file is processed only when the two modes agree and the values are
 * in range. applyAudioFile first has LocalModelManager prepare the model once. applyAudioFileInner
 * then initializes the native renderer with the model path and hands the file to processFile.
 * changeSound is the per-buffer override that passes data through the renderer.
 */
package com.huawei.hms.audioeditor.sdk;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioStreamEngineWrapper;
import com.huawei.hms.audioeditor.sdk.engine.audio.BaseFileApiProcess;
import com.huawei.hms.audioeditor.sdk.engine.audio.SpaceRenderParams;
import com.huawei.hms.audioeditor.sdk.engine.model.LocalModelManager;
import com.huawei.hms.audioeditor.sdk.engine.model.SpaceRenderModel;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventAudioAbilityInfo;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import unnamed.MiscUtils;

/**
 * 空间音频调用层
 */
public class HAESpaceRenderFile extends BaseFileApiProcess {

    public static final String TAG = "HAESpaceRenderFile";

    private SpaceRenderMode spaceRenderMode;

    private SpaceRenderPositionParams positionParams;

    private SpaceRenderRotationParams rotationParams;

    private SpaceRenderExtensionParams extensionParams;

    /**
     * Set while model preparation is pending so a second applyAudioFile is rejected. Both flags
     * are volatile so writes made inside the download callbacks are seen by later calls.
     */
    private volatile boolean initIng = false;

    private volatile boolean isInitSuccess = false;

    private LocalModelManager mSpaceRenderModelManager;

    private HAEAudioStreamEngine mAudioStreamEngine;

    private AudioStreamEngineWrapper audioPackageWrapper;

    /**
     * Mode of the parameters set most recently. It is compared with spaceRenderMode, so switching
     * mode without setting matching parameters makes processing fail with 2008.
     */
    private SpaceRenderMode paramsSpaceRenderMode;

    /**
     * spaceRenderMode stays null here, so applyAudioFileInner fails with 2008 until
     * changeSpaceRenderMode supplies a mode. apiType starts at the position value 6.
     */
    public HAESpaceRenderFile() {
        apiType = 6;
        functionModule = "SpaceRender";
        this.haEventInfo = new EventAudioAbilityInfo();
        mAudioStreamEngine = new HAEAudioStreamEngine();
        audioPackageWrapper = new AudioStreamEngineWrapper(mAudioStreamEngine);
    }

    @KeepOriginal
    public HAESpaceRenderFile(SpaceRenderMode spaceRenderMode) {
        this.spaceRenderMode = spaceRenderMode;
        functionModule = "SpaceRender";
        this.haEventInfo = new EventAudioAbilityInfo();
        setApiType(spaceRenderMode);
        mAudioStreamEngine = new HAEAudioStreamEngine();
        audioPackageWrapper = new AudioStreamEngineWrapper(mAudioStreamEngine);
    }

    /**
     * POSITION maps to 6 and ROTATION to 10. Every other value, EXTENSION or null, maps to 11.
     */
    private void setApiType(SpaceRenderMode spaceRenderMode) {
        if (spaceRenderMode == SpaceRenderMode.POSITION) {
            apiType = 6;
        } else if (spaceRenderMode == SpaceRenderMode.ROTATION) {
            apiType = 10;
        } else {
            apiType = 11;
        }
    }

    @KeepOriginal
    public void changeSpaceRenderMode(SpaceRenderMode spaceRenderMode) {
        if (this.spaceRenderMode == spaceRenderMode) {
            return;
        }
        this.spaceRenderMode = spaceRenderMode;
        setApiType(spaceRenderMode);
    }

    @Deprecated
    @KeepOriginal
    public void setSpacePoint(float x, float y, float z) {
        // Wraps the coordinates in position parameters, so this also switches
        // paramsSpaceRenderMode to POSITION.
        setSpacePositionParams(new SpaceRenderPositionParams(x, y, z));
    }

    /**
     * 设置位置
     *
     * @param positionParams 参数
     */
    @KeepOriginal
    public void setSpacePositionParams(SpaceRenderPositionParams positionParams) {
        if (checkIsWorking()) {
            // 正在处理音频时不允许修改参数
            return;
        }
        // Only the last setter called counts. A later setRotationParams or setExtensionParams
        // makes these position values unusable until this setter runs again.
        paramsSpaceRenderMode = SpaceRenderMode.POSITION;
        this.positionParams = positionParams;
    }

    /**
     * 设置轨迹
     *
     * @param rotationParams 参数
     */
    @KeepOriginal
    public void setRotationParams(SpaceRenderRotationParams rotationParams) {
        if (checkIsWorking()) {
            // 正在处理音频时不允许修改参数
            return;
        }
        paramsSpaceRenderMode = SpaceRenderMode.ROTATION;
        this.rotationParams = rotationParams;
    }

    /**
     * 设置扩展
     *
     * @param extensionParams 参数
     */
    @KeepOriginal
    public void setExtensionParams(SpaceRenderExtensionParams extensionParams) {
        if (checkIsWorking()) {
            // 正在处理音频时不允许修改参数
            return;
        }
        paramsSpaceRenderMode = SpaceRenderMode.EXTENSION;
        this.extensionParams = extensionParams;
    }

    /**
     * 开始处理
     *
     * @param inAudioPath  输入文件目录
     * @param outAudioDir  输出文件目录
     * @param outAudioName 输出文件名称
     * @param callback     Result callback.
     */
    @KeepOriginal
    public void applyAudioFile(final String inAudioPath,
                               final String outAudioDir,
                               final String outAudioName,
                               final ChangeSoundCallback callback) {
        // Rejected with 8001 while a file is being processed or the model is being prepared.
        if (checkIsWorking() || initIng) {
            // 初始化和处理过程中不允许重复调用
            if (callback != null) {
                callback.onFail(8001);
            }
            return;
        }
        // After one successful preparation, later calls skip the model manager entirely.
        if (isInitSuccess) {
            applyAudioFileInner(inAudioPath, outAudioDir, outAudioName, callback);
            return;
        }
        // Set before initEngine so that a call arriving during preparation is rejected.
        initIng = true;
        // A new manager is made for each attempt until one succeeds. After onError clears both
        // flags, the next call tries again.
        mSpaceRenderModelManager = new LocalModelManager(new SpaceRenderModel());
        mSpaceRenderModelManager.initEngine(new DownloadCallback() {
            @Override
            public void onDownloadStart() {
                SmartLog.d(TAG, "Model DownloadStart!");
            }

            @Override
            public void onDownloadProgress(int progress) {
                SmartLog.d(TAG, "Model OnProgress : " + progress);
            }

            @Override
            public void onDownloadSuccess() {
                // The flags are updated before processing starts, so a call made from inside the
                // callback chain is not rejected as still initializing.
                isInitSuccess = true;
                initIng = false;
                applyAudioFileInner(inAudioPath, outAudioDir, outAudioName, callback);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                isInitSuccess = false;
                initIng = false;
                if (callback != null) {
                    // A numeric error code such as "1010" is passed on as 1010. A non-numeric one
                    // falls back to 1007.
                    int errorCodeInt = 1007;
                    try {
                        errorCodeInt = Integer.parseInt(errorCode);
                    } catch (NumberFormatException nfe) {
                        // ignore
                    }
                    callback.onFail(errorCodeInt);
                }
            }
        });
    }

    private void applyAudioFileInner(final String inAudioPath,
                                     final String outAudioDir,
                                     final String outAudioName,
                                     final ChangeSoundCallback callback) {
        // With no mode chosen, or no parameters set, there is nothing to validate, so the call
        // fails with 2008.
        if (this.spaceRenderMode == null || paramsSpaceRenderMode == null) {
            if (callback != null) {
                callback.onFail(2008);
            }
            return;
        }
        if (SpaceRenderMode.POSITION == this.spaceRenderMode) {
            if (!isPositionParamsAvailable()) {
                if (callback != null) {
                    callback.onFail(2008);
                }
                return;
            }
        } else if (SpaceRenderMode.ROTATION == this.spaceRenderMode) {
            if (!isRotationParamsAvailable()) {
                if (callback != null) {
                    callback.onFail(2008);
                }
                return;
            }
        } else {
            if (!isExtensionParamsAvailable()) {
                if (callback != null) {
                    callback.onFail(2008);
                }
                return;
            }
        }
        // Values are copied from the checked parameter object, and renderType 1, 2 or 3 selects
        // position, rotation or extension in the native renderer.
        SpaceRenderParams params = new SpaceRenderParams();
        int renderType;
        if (SpaceRenderMode.POSITION == this.spaceRenderMode) {
            params.setX(positionParams.getX());
            params.setY(positionParams.getY());
            params.setZ(positionParams.getZ());
            renderType = 1;
            haEventInfo.setType("position");
        } else if (SpaceRenderMode.ROTATION == this.spaceRenderMode) {
            params.setX(rotationParams.getX());
            params.setY(rotationParams.getY());
            params.setZ(rotationParams.getZ());
            params.setSurroundTime(rotationParams.getSurroundTime());
            params.setSurroundDirection(rotationParams.getSurroundDirection());
            renderType = 2;
            haEventInfo.setType("rotation");
        } else {
            params.setExtRadius(extensionParams.getExtRadius());
            params.setExtAngle(extensionParams.getExtAngle());
            renderType = 3;
            haEventInfo.setType("extension");
        }

        String amodelPath = mSpaceRenderModelManager.getModelFilePath();
        // A blank model path, or one naming no file, fails with 1008. The renderer is initialized
        // before processFile so that changeSound finds it ready.
        if (!TextUtils.isEmpty(amodelPath) && MiscUtils.fileExists(amodelPath)) {
            mAudioStreamEngine.initSpaceRender(amodelPath, renderType, params);
            super.processFile(HAEApplication.getInstance().getAppContext(), inAudioPath, outAudioDir, outAudioName, callback);
        } else {
            if (callback != null) {
                callback.onFail(1008);
            }
        }
    }

    /**
     * 取消
     */
    @KeepOriginal
    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * 结束
     */
    @Override
    public void release() {
        // isInitSuccess is left true, so a later applyAudioFile reuses the prepared model instead
        // of preparing it again.
        super.release();
        mAudioStreamEngine.releaseSpaceRender();
    }

    @Override
    public byte[] changeSound(byte[] rawData, int len) {
        // Until the renderer is initialized, buffers pass through unchanged.
        return mAudioStreamEngine.isSpaceRenderInitialized() ? audioPackageWrapper.spaceRenderApply(rawData, len) : rawData;
    }

    private boolean isPositionParamsAvailable() {
        // Each coordinate must lie within MIN to MAX inclusive. For example, (0, 5, -5.1) fails
        // only on z.
        if (this.spaceRenderMode == this.paramsSpaceRenderMode && positionParams != null) {
            return isPositionValueAvailable(this.positionParams.getX())
                && isPositionValueAvailable(this.positionParams.getY())
                && isPositionValueAvailable(this.positionParams.getZ());
        } else {
            return false;
        }
    }

    private boolean isPositionValueAvailable(float positionValue) {
        return positionValue >= MIN && positionValue <= MAX;
    }

    private boolean isRotationParamsAvailable() {
        if (this.spaceRenderMode == this.paramsSpaceRenderMode && rotationParams != null) {
            // Also requires direction 0 or 1 and a surround time from 2 to 40 inclusive. For
            // example, time 41 or direction 2 fails.
            return isPositionValueAvailable(this.rotationParams.getX())
                && isPositionValueAvailable(this.rotationParams.getY())
                && isPositionValueAvailable(this.rotationParams.getZ())
                && (rotationParams.getSurroundDirection() == 1 || rotationParams.getSurroundDirection() == 0)
                && rotationParams.getSurroundTime() >= 2
                && rotationParams.getSurroundTime() <= 40;
        } else {
            return false;
        }
    }

    private boolean isExtensionParamsAvailable() {
        if (this.spaceRenderMode == this.paramsSpaceRenderMode && extensionParams != null) {
            // Radius is checked inclusively from 1 to 5, while the angle must be strictly between
            // 0 and 360, so both 0 and 360 fail.
            return extensionParams.getExtRadius() >= MIN_RADIUS
                && extensionParams.getExtRadius() <= MAX_RADIUS
                && extensionParams.getExtAngle() > 0
                && extensionParams.getExtAngle() < 360;
        } else {
            return false;
        }
    }

    /**
     * Bounds shared by the position and rotation coordinates (MAX, MIN) and by the extension
     * radius (MIN_RADIUS, MAX_RADIUS).
     */
    public static final float MAX = 5.0f;
    public static final float MIN = -5.0f;
    public static final float MIN_RADIUS = 1.0f;
    public static final float MAX_RADIUS = 5.0f;
}
