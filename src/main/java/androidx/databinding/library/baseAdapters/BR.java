package androidx.databinding.library.baseAdapters;

/**
 * Binding resource ids of the base adapters, as the data-binding compiler generates them for the
 * app. Only 0 (_all) exists.
 */
public class BR {
  public static final int _all = 0;
}
