/*
 * Turns server-side column and content responses into the SDK's public beans. Columns are copied
 * field by field into MaterialsCutColumn objects two levels deep, and content items become
 * MaterialsCutContent. The public methods wrap these results in their response classes.
 * getTypeFileMap returns a fresh map from numeric content type to a lowercase name.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.utils;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutColumn;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.bean.CutColumn;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.bean.CutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columncontent.ColumnContentListResp;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columnlist.ColumnListResp;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.contentdetail.ContentDetailResp;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsCutColumnResp;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsCutContentResp;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * convert
 *
 */
@KeepOriginal
public class DataConvert {
    /**
     * The response must be non-null, and a null column list yields an empty list. For each
     * top-level column, the id, name and contentType are copied, and its direct children are
     * copied one level down. Deeper levels are not copied.
     */
    private static List<MaterialsCutColumn> columnResp2MTSContents(final ColumnListResp columnListResp) {
        final List<MaterialsCutColumn> listCtn = new ArrayList();
        if (columnListResp.getCutColumnList() != null) {
            for (CutColumn column : columnListResp.getCutColumnList()) {
                final MaterialsCutColumn columnCtn = new MaterialsCutColumn();
                columnCtn.setColumnId(column.getColumnId());
                columnCtn.setColumnName(column.getColumnName());
                columnCtn.setType(column.getContentType());
                List<MaterialsCutColumn> children = new ArrayList();
                if (column.getChildren() != null) {
                    for (CutColumn child : column.getChildren()) {
                        final MaterialsCutColumn childColumn = new MaterialsCutColumn();
                        childColumn.setColumnId(child.getColumnId());
                        // Child columns take their display name from getTitle, while top-level
                        // columns use getColumnName.
                        childColumn.setColumnName(child.getTitle());
                        childColumn.setType(child.getContentType());
                        children.add(childColumn);
                    }
                    // Runs only when the server sent children. Otherwise setChildren is skipped
                    // and the bean keeps its own default.
                    columnCtn.setChildren(children);
                }

                listCtn.add(columnCtn);
            }
        }
        return listCtn;
    }

    public static MaterialsCutColumnResp columnResp2MTSContentsResp(final ColumnListResp columnListResp) {
        final MaterialsCutColumnResp materialsCutColumnResp = new MaterialsCutColumnResp();
        materialsCutColumnResp.setMaterialsCutColumnList(columnResp2MTSContents(columnListResp));
        return materialsCutColumnResp;
    }

    /**
     * Null input returns null. getPicList must be non-null, because size is called on it.
     */
    private static MaterialsCutContent content2MTSContent(final CutContent contentDetail) {
        if (contentDetail == null) {
            return null;
        }
        final MaterialsCutContent cutContent = new MaterialsCutContent();
        cutContent.setContentId(contentDetail.getContentId());
        cutContent.setContentName(contentDetail.getContentName());
        cutContent.setDuration(contentDetail.getDuration());
        cutContent.setDownloadUrl(contentDetail.getUrl());
        cutContent.setType(contentDetail.getType());
        // The preview image is the first picture's URL. For example, with three pictures, index 0
        // is used, and an empty list gives null.
        cutContent.setPreviewImageUrl(contentDetail.getPicList().size() > 0 ? contentDetail.getPicList().get(0).getUrl() : null);
        return cutContent;
    }

    /**
     * Items are converted in server order. A null item becomes a null entry in the list rather
     * than being skipped. A null content list gives an empty list.
     */
    public static List<MaterialsCutContent> contentResp2MTSContents(final ContentDetailResp contentDetailResp) {
        final List<MaterialsCutContent> listCtn = new ArrayList();
        if (contentDetailResp.getContentList() != null) {
            for (CutContent contentDetail : contentDetailResp.getContentList()) {
                listCtn.add(content2MTSContent(contentDetail));
            }
        }
        return listCtn;
    }

    public static MaterialsCutContentResp contentResp2MTSContentsResp(final ColumnContentListResp columnContentListResp) {
        final MaterialsCutContentResp materialsCutContentResp = new MaterialsCutContentResp();
        // Overload resolution picks the private ColumnContentListResp version below, not the
        // public ContentDetailResp one.
        materialsCutContentResp.setContentList(contentResp2MTSContents(columnContentListResp));
        materialsCutContentResp.setHasNextPage(columnContentListResp.getHasNextPage());
        return materialsCutContentResp;
    }

    /**
     * Builds a new map on each call, so callers may change it freely. Codes 1 through 13 each have
     * one name; for example, 11 gives "audiomusic", and any other code returns null from get.
     */
    public static HashMap<Integer, String> getTypeFileMap() {
        HashMap<Integer, String> typeFileMap = new HashMap<>();
        typeFileMap.put(12, "audioeffect");
        typeFileMap.put(11, "audiomusic");
        typeFileMap.put(10, "canvas");
        typeFileMap.put(2, "effect");
        typeFileMap.put(3, "filter");
        typeFileMap.put(4, "sticker");
        typeFileMap.put(13, "template");
        typeFileMap.put(9, "textanimation");
        typeFileMap.put(8, "textbubble");
        typeFileMap.put(7, "textflower");
        typeFileMap.put(6, "textfont");
        typeFileMap.put(1, "videolong");
        typeFileMap.put(5, "videoshort");
        return typeFileMap;
    }

    /**
     * Returns an empty list when getContentList is null. Otherwise it returns the result of
     * getMaterialList with no per-item conversion, so the null check and the returned list come
     * from different getters.
     */
    private static List<MaterialsCutContent> contentResp2MTSContents(final ColumnContentListResp columnContentListResp) {
        final List<MaterialsCutContent> listCtn = new ArrayList();
        if (columnContentListResp.getContentList() == null) {
            return listCtn;
        }

        return columnContentListResp.getMaterialList();
    }
}
