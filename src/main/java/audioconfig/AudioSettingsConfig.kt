package audioconfig

/** The audio configuration that audio settings are resolved for. */
class AudioSettingsConfig
