/*
 * Maps DocumentAction ordinals to switch case labels: SEND gives 1, SIGN gives 2, and every other
 * constant stays 0.
 */
package app.core;

import by.st.bmobile.enumes.documents.DocumentAction;

public final class DocumentActionSwitchMap {
  /**
   * The array is sized to values().length, so any constant's ordinal is a valid index.
   */
  public static final int[] $SwitchMap$by$st$bmobile$enumes$documents$DocumentAction = new int[DocumentAction.values().length];

  static {
    $SwitchMap$by$st$bmobile$enumes$documents$DocumentAction[DocumentAction.SEND.ordinal()] = 1;
    $SwitchMap$by$st$bmobile$enumes$documents$DocumentAction[DocumentAction.SIGN.ordinal()] = 2;
  }
}
