-- The conference tables, and the user's schedule in the attached UserInfoDB.
-- Dates are yyyy-MM-dd text and times unix seconds. qmActive = 1 marks a row in use.
CREATE TABLE IF NOT EXISTS Events (_id INTEGER PRIMARY KEY, eventId TEXT, title TEXT, description TEXT, startTime INTEGER, endTime INTEGER, eventDate TEXT, location TEXT, length INTEGER, allowSessionQA INTEGER, sortOrder INTEGER, additional1 TEXT, category TEXT, venueId TEXT, qmActive INTEGER);
CREATE TABLE IF NOT EXISTS Speakers (_id INTEGER PRIMARY KEY, speakerId TEXT, firstName TEXT, lastName TEXT, title TEXT, company TEXT, email TEXT, description TEXT, mediumImageUrl TEXT, largeImageUrl TEXT, qmActive INTEGER);
CREATE TABLE IF NOT EXISTS EventSpeakerLinks (eventId TEXT, speakerId TEXT);
CREATE TABLE IF NOT EXISTS EventTrackLinks (eventId TEXT, trackId TEXT);
CREATE TABLE IF NOT EXISTS Attendees (_id INTEGER PRIMARY KEY, attendeeId TEXT, firstName TEXT, lastName TEXT, company TEXT, category TEXT, qmActive INTEGER);
CREATE TABLE IF NOT EXISTS AttendeeCategories (_id INTEGER PRIMARY KEY, attendeeCategoryId TEXT, category TEXT, startDate TEXT, endDate TEXT, qmActive INTEGER);
CREATE TABLE IF NOT EXISTS Exhibitors (_id INTEGER PRIMARY KEY, exhibitorId TEXT, company TEXT, qmActive INTEGER);
CREATE TABLE IF NOT EXISTS Sponsors (_id INTEGER PRIMARY KEY, sponsorId TEXT, name TEXT, sponsorType TEXT, qmActive INTEGER);
CREATE TABLE IF NOT EXISTS Documents (_id INTEGER PRIMARY KEY, documentId TEXT, name TEXT, qmActive INTEGER);
CREATE TABLE IF NOT EXISTS Landmarks (_id INTEGER PRIMARY KEY, landmarkId TEXT, tableId TEXT, tableReference TEXT, qmActive INTEGER);
CREATE TABLE IF NOT EXISTS Venues (_id INTEGER PRIMARY KEY, venueId TEXT, name TEXT, qmActive INTEGER);
CREATE TABLE IF NOT EXISTS UserInfoDB.MySchedule (myScheduleId TEXT, objectId TEXT, attendeeId TEXT);
