// Stand-in for Forge's ForgeConfigSpec (plain, written from the mod's callers).
package net.minecraftforge.common;

import java.util.function.Supplier;

// Values live in memory only: they start at their defaults and no file is read or written.
public class ForgeConfigSpec {
    public static class Builder {
        public Builder comment(String... comment) { return this; }
        public Builder push(String name) { return this; }
        public Builder pop() { return this; }
        public BooleanValue define(String name, boolean def) { return new BooleanValue(def); }
        public DoubleValue defineInRange(String name, double def, double min, double max) { return new DoubleValue(def); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private T value;

        ConfigValue(T def) { value = def; }

        public T get() { return value; }
        public void set(T value) { this.value = value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean def) { super(def); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double def) { super(def); }
    }
}
