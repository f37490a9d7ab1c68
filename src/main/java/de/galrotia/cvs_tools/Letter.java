package de.galrotia.cvs_tools;

/**
 * Enumeration for some known Letter in character terms.
 *
 */
public enum Letter {

    /**
     * The linefeed letter (ch = '\n').
     */
    LF('\n'),
    /**
     * The carriage-return letter (ch = '\r').
     */
    CR('\r'),
    /**
     * Double Quotes.
     */
    DOUBLEQUOTE('\"'),
    /**
     * Single Quote.
     */
    QUOTE('\''),
    /**
     * Comma.
     */
    COMMA(','),
    /**
     * Semicolon.
     */
    SEMICOLON(';'),
    /**
     * Space character.
     */
    SPACE(' '),
    /**
     * Tab character.
     */
    TAB('\t'),
    /**
     * hash character.
     */
    POUND('#'),
    /**
     * Backslash character.
     */
    BACKSLASH('\\'),
    /**
     * Null character.
     */
    NULL('\u0000');

    private final char letter;

    private Letter(final char letterParam) {
        letter = letterParam;
    }

    public char getLetter() {
        return letter;
    }

}
