/*
 * Plain checked exception subclass that declares no members, so it adds only a distinct type.
 */
package android.support.v4;

public class AdLoadException extends Exception{
}
