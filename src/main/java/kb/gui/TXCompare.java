/*
 * Declares a single operation, setIsDirty, for setting an implementer's dirty flag.
 */
package kb.gui;

public interface TXCompare
{
    public static final int version = 0;

    /** Setzt das Dirty-Flag.
     */
    public void setIsDirty( boolean isDirty );
}
