// Stand-in for a library internal that SharedHelper.kt's leftover encode/flushEncoder/encodeTriplet (encoder context) references; nothing in the app reaches it.
package encoding;

public class CheckListBinding {
    public final StringBuilder codewords = new StringBuilder();
    public String message = "";
    public int position;
    public int mode;
    public Symbol symbol;

    public boolean hasMore() {
        return position < message.length();
    }

    public char currentChar() {
        return message.charAt(position);
    }

    public void updateCapacity(int count) {
        throw new UnsupportedOperationException();
    }

    public void writeCodeword(char codeword) {
        codewords.append(codeword);
    }

    public static class Symbol {
        public int dataCapacity;
    }
}
