/*
 * Printer without layout: only the separators, and the root separator between root values.
 */
package unnamed;

public final class MinimalOutputPrinter implements OutputPrinter {
    public String rootSeparator = DEFAULT_ROOT_SEPARATOR.value;
    public String separators = DEFAULT_SEPARATORS;

    @Override
    public void token(StringBuilder out, char t, int depth, int n) {
        write(out, t, n, rootSeparator, separators);
    }

    /**
     * ':' writes the first separator character and brackets are written as they are; ',' and root
     * ' ' write nothing for the first item (n 0), then the rest of the separators or the root
     * separator, for example separators.substring(1) for a second array element.
     */
    static void write(StringBuilder out, char t, int n, String root, String separators) {
        if (t == ':') {
            out.append(separators.charAt(0));
        } else if (t != ' ' && t != ',') {
            out.append(t);
        } else if (n > 0) {
            out.append(t == ',' ? separators.substring(1) : root == null ? "" : root);
        }
    }
}
