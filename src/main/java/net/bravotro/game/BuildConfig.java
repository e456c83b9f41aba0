package net.bravotro.game;

public final class BuildConfig {
}
