package com.belvefen.product.wisdomstreet.base.smartterminal;

/**
 * Kinds of smart terminal. A terminal row stores the constant's name in TERMINAL_TYPE.
 */
public enum TerminalType {
    SMART_POS
}
