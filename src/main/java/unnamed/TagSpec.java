package unnamed;

/** The value format of an EMV tag (TagInfo.getSpec), told by its format code. */
public final class TagSpec {

    /**
     * The format code is kept as given, and no range is checked.
     */
    private final int code;

    public TagSpec(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
