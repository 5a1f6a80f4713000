#!/usr/bin/env bash
# Builds the stand-in server and the plug-in and runs every test. The MySQL store's test needs a
# MariaDB server on localhost: when none answers, this installs (from Debian's packages) and starts one.
set -euo pipefail
cd "$(dirname "$0")"
if ! mysqladmin ping --silent 2>/dev/null; then
  if ! command -v mysqld_safe >/dev/null; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
  fi
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  (mysqld_safe >/dev/null 2>&1 &)
  for _ in $(seq 1 60); do mysqladmin ping --silent 2>/dev/null && break; sleep 1; done
fi
mysql -u root <<'SQL'
CREATE DATABASE IF NOT EXISTS raindropquests;
CREATE USER IF NOT EXISTS 'raindropquests'@'localhost' IDENTIFIED BY 'raindropquests';
GRANT ALL ON raindropquests.* TO 'raindropquests'@'localhost';
SQL
mvn -B -ntp package
