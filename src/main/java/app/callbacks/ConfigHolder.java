/*
 * Mutable holder whose label and items RunnableTask kind 0 passes to config.a.
 */
package app.callbacks;

import java.util.List;

public final class ConfigHolder implements i1.f_2 {
    public List<Object> items;
    public f0_2.d_2 config;
    public String label;
}
