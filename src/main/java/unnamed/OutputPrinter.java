/*
 * Decides the text around JSON structure: separators, root separators and layout.
 */
package unnamed;

public interface OutputPrinter {
    SerializedString DEFAULT_ROOT_SEPARATOR = new SerializedString(" ");
    /** The field-value separator, then the entry separator. */
    String DEFAULT_SEPARATORS = ":,";

    /**
     * Appends token t at nesting depth: '{' or '[' just opened, '}' or ']' closing after n entries,
     * ',' before entry n, ':' after a field name, ' ' before root value n.
     */
    void token(StringBuilder out, char t, int depth, int n);
}
