/*
 * Printer that puts each array element and object entry on its own line, indented by depth.
 */
package unnamed;

/**
 * Starts each entry, the first one included, on a new line indented by depth, and writes name
 * separators as ': '.
 */
public final class IndentingPrinter implements OutputPrinter {
    public final String indent;

    public IndentingPrinter(String indent) {
        this.indent = indent;
    }

    public IndentingPrinter(IndentingPrinter base) {
        this(base.indent);
    }

    @Override
    public void token(StringBuilder out, char t, int depth, int n) {
        if (t == ':') {
            out.append(": ");
            return;
        }
        // A container at depth 1 with entries closes with a newline, zero indents and then its
        // bracket; an empty one (n 0) stays {} through the minimal printer.
        boolean end = n > 0 && (t == '}' || t == ']');
        if (!end) {
            MinimalOutputPrinter.write(out, t, n, DEFAULT_ROOT_SEPARATOR.value, DEFAULT_SEPARATORS);
        }
        if (end || t == ',') {
            out.append('\n').append(indent.repeat(end ? depth - 1 : depth));
        }
        if (end) {
            out.append(t);
        }
    }
}
