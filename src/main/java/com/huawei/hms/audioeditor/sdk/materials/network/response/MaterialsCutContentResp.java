/*
 * Response for one page of column content: the converted material list, an integer next-page flag,
 * and a total count. DataConvert.contentResp2MTSContentsResp fills the list and the flag but never
 * calls setTotal, so total stays 0 on that path.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.response;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.core.SdkUtils;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.util.List;

import unnamed.MiscUtils3;

/**
 * Response to materials content class
 *
 */
@KeepOriginal
public class MaterialsCutContentResp {
    /**
     * The next page exists
     */
    public static final int HAS_NEXT_PAGE = 1;
    /**
     * Next page does not exist
     */
    public static final int NULL_NEXT_PAGE = 0;

    private int total;

    /**
     * Flag of whether there is a next page
     */
    private int hasNextPage;
    /**
     * Materials Content List
     */
    private List<MaterialsCutContent> materialList;

    public List<MaterialsCutContent> getContentList() {
        return materialList;
    }

    public boolean getHasNextPage() {
        // Only 1 maps to true. Both 0 and any other value, such as 2, give false.
        return hasNextPage == HAS_NEXT_PAGE;
    }

    public int getTotal() {
        return total;
    }

    public void setContentList(List<MaterialsCutContent> contentList) {
        this.materialList = contentList;
    }

    public void setHasNextPage(int hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // The text holds the list and the raw integer flag, closed with '}'. Total is left out.
        return MiscUtils3.appendIntAndClose(SdkUtils.newStringBuilder("MaterialsCutContentResp{materialsCutContentList=")
                .append(materialList)
                .append(", hasNextPage="), hasNextPage, '}');
    }
}
