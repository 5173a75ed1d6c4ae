#!/usr/bin/env bash
# Starts the app (README): scripts/start.sh [launch URL] [key=value ...]
# The key=value pairs become the launch intent's extras (as a widget or notification tap gives).
set -euo pipefail
cd "$(dirname "$0")/.."
url="${1:-}"; [ $# -gt 0 ] && shift
extras=$(IFS='&'; echo "$*")
exec mvn -B -q -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.url="$url" -Dstart.extras="$extras"
