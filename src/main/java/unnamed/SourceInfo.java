/*
 * Describes a source by url, length and mime. Only kind 1, set by the three-argument constructor,
 * gives the detailed toString. The two-argument constructor leaves url null and length 0, and any
 * kind other than 1 falls back to Object.toString.
 */
package unnamed;

public final class SourceInfo {
    public String url;
    public long length;
    public final String mime;

    public final int kind;

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return CommonUtils3.appendStringsToBuilder(new StringBuilder("SourceInfo{url='").append(this.url).append("', length=").append(this.length).append(", mime='"), this.mime, "'}");
            default:
                return super.toString();
        }
    }

    public SourceInfo(String mime, int kind) {
        this.kind = kind;
        this.mime = mime;
    }

    public SourceInfo(String url, long length, String mime) {
        this.kind = 1;
        this.url = url;
        this.length = length;
        this.mime = mime;
    }
}
