#!/usr/bin/env bash
# The start (README "Start"): builds what is out of date, then runs the app under Robolectric (host.StartHost)
# with the stand-ins of stubs/, reading commands from standard input, one a line; the screens go to standard
# output, the build and the host's notes to standard error. RALDETOR_BACKEND_PORT, RALDETOR_PUSHER_PORT (default:
# free ports), RALDETOR_PUSHER_KEY and RALDETOR_CONFIG_KEY (default: a fresh key) are used where set.
set -euo pipefail
cd "$(dirname "$0")/.."
if [ ! -f target/test-classpath.txt ] || [ -n "$(find pom.xml build src stubs -newer target/test-classpath.txt -print -quit)" ]; then
  mvn -B -q test-compile </dev/null >&2
  mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt </dev/null >&2
  touch target/test-classpath.txt
fi
# --add-opens: the host draws natively (`shot`), and native bitmap decoding reads FileDescriptor.fd
exec java -Drobolectric.usePreinstrumentedJars=false -Xmx3g -Djava.awt.headless=true --add-opens java.base/java.io=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" host.StartHost
