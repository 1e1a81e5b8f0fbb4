#!/usr/bin/env bash
# Builds the app and runs its tests under Robolectric, on a clean checkout.
# Installs Debian's aapt2 and framework-res.apk (for the resources) where they are missing.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt2 >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
mvn -B test "$@"
