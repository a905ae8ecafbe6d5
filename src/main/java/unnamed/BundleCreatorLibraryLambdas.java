package unnamed;

import android.os.Bundle;

import com.alibaba.dashscope.aigc.generation.Generation;
import com.alibaba.dashscope.aigc.multimodalconversation.MultiModalConversation;
import com.alibaba.dashscope.common.DashScopeResult;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;

/**
 * BundleCreator's apply and fromBundle, moved out of it: the AI SDK's result mappers and the media
 * player library's bundle creators, calling those libraries' minified static members. Nothing in
 * the app creates a BundleCreator; left out of the build.
 */
final class BundleCreatorLibraryLambdas implements Bundleable.Creator, MapperFunction {
    final int type;

    BundleCreatorLibraryLambdas(int i) {
        this.type = i;
    }

    @Override
    public Object apply(Object obj) {
        int i = this.type;
        DashScopeResult dashScopeResult = (DashScopeResult) obj;
        // Only type 5 uses Generation; every other value goes to MultiModalConversation.
        if (i != 5) {
            return MultiModalConversation.a(dashScopeResult);
        }
        return Generation.a(dashScopeResult);
    }


    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Types that are not listed, including unknown values, fall through to MediaMetadata.
        switch (this.type) {
            case 1:
                return DeviceInfo.a(bundle);
            case 3:
                return Format.a(bundle);
            case 9:
                return HeartRating.b(bundle);
            case 17:
                return MediaItem.a(bundle);
            case 18:
                return MediaItem.ClippingConfiguration.a(bundle);
            case 19:
                return MediaItem.LiveConfiguration.a(bundle);
            case 20:
                return MediaItem.RequestMetadata.a(bundle);
            default:
                return MediaMetadata.a(bundle);
        }
    }
}
