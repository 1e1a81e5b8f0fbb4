#!/usr/bin/env bash
# Starts the stand-ins of stubs/ on this machine, in the foreground: the merchant backend
# (stubs/backend, port $RALDETOR_BACKEND_PORT, default 8080) and, with RALDETOR_PUSHER_KEY set, the
# Pusher websocket service (stubs/pusher, port $RALDETOR_PUSHER_PORT, default 6001).
# RALDETOR_CONFIG_KEY is the configuration key (Base64 AES key) that the app gets as the setting
# raldetor.config.key; when it is not set, a fresh one is made and printed.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile
mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt >/dev/null
key="${RALDETOR_CONFIG_KEY:-$(head -c 32 /dev/urandom | base64 -w0)}"
echo "raldetor.config.key=$key"
props=(-Djava.awt.headless=true -Draldetor.config.key="$key")
if [ -n "${RALDETOR_PUSHER_KEY:-}" ]; then
  props+=(-Draldetor.pusher.key="$RALDETOR_PUSHER_KEY" -Draldetor.pusher.port="${RALDETOR_PUSHER_PORT:-6001}")
fi
exec java "${props[@]}" -cp "target/test-classes:$(cat target/test-classpath.txt)" \
  backend.BackendStandIn "${RALDETOR_BACKEND_PORT:-8080}" stubs/backend/seed.json
